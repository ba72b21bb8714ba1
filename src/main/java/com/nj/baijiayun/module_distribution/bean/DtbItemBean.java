package com.nj.baijiayun.module_distribution.bean;

/**
 * 分销商品：课程(item_type 0)或图书(item_type 1)
 */
public class DtbItemBean {

    /**
     * Only id has a getter; the other fields have no accessor in this class.
     */
    private int id;
    private String title;
    private int item_type;
    private int course_type;
    private double price;
    private double commission;
    private int sales_num;

    public int getId() {
        return id;
    }
}
