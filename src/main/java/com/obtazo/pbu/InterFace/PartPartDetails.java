/*
 * Mutable bean wrapping one int task number, which reads as 0 until the constructor or the setter
 * sets it.
 */
package com.obtazo.pbu.InterFace;

public class PartPartDetails {
    private int p_task_number;

    public PartPartDetails() {
    }

    public PartPartDetails(int p_task_number) {
        this.p_task_number = p_task_number;
    }

    public int getP_task_number() {
        return p_task_number;
    }

    public void setP_task_number(int p_task_number) {
        this.p_task_number = p_task_number;
    }
}
