package com.alibaba.security.biometrics.service.detect.face;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个动作（或调整阶段）的结果
 */
public class ActionResult implements Serializable {

    public int actionType;

    /**
     * -1 until a result is stored, so it can be told apart from a stored 0.
     */
    public int result = -1;

    public int ec;

    public int etcc;

    public int ecpc;

    /**
     * Also starts at -1 until set.
     */
    public int ecResult = -1;

    /**
     * Starts empty, never null, so images can be appended directly.
     */
    public List<ImageResult> images = new ArrayList<ImageResult>();

    public void setEc(int ec) {
        this.ec = ec;
    }

    public void setEtcc(int etcc) {
        this.etcc = etcc;
    }

    public void setEcpc(int ecpc) {
        this.ecpc = ecpc;
    }

    public void setEcResult(int ecResult) {
        this.ecResult = ecResult;
    }
}
