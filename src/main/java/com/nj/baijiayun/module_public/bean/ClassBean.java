package com.nj.baijiayun.module_public.bean;

public class ClassBean {

    /**
     * toString prints every field, including description.
     */
    private int id;
    private String class_name;
    private String description;

    public int getId() {
        return id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "ClassBean{id=" + id + ", class_name='" + class_name + "', description='" + description + "'}";
    }
}
