/*
 * Mutable bean wrapping a single model-name string, which stays null until the constructor or the
 * setter sets it.
 */
package com.obtazo.pbu.InterFace;

public class PartNewPart {
    private String p_modelName;

    public PartNewPart() {
    }

    public PartNewPart(String p_modelName) {
        this.p_modelName = p_modelName;
    }

    public String getP_modelName() {
        return p_modelName;
    }

    public void setP_modelName(String p_modelName) {
        this.p_modelName = p_modelName;
    }
}
