/*
 * Mutable bean carrying one call-close record of task, travel-time, status and distance values,
 * read and written through plain getters and setters.
 */
package com.obtazo.pbu.InterFace;

public class CallClose {
    /**
     * The task number is a String here, unlike the int task number in PartDetails and
     * PartPartDetails.
     */
    private String p_task_number;
    private String p_fe_name;
    private String p_trv_start_time;
    private String p_trv_end_time;
    private String p_ccop_status;
    /**
     * Kept as an int, so the distance holds whole units only; the no-argument constructor leaves
     * it 0.
     */
    private int p_asp_cust_distance;
    private String p_status_desc;

    /**
     * Leaves every String field null and the distance 0 until the setters fill them.
     */
    public CallClose() {
    }

    /**
     * The argument order differs from the field order: both travel times come before p_fe_name, so
     * positional callers must pass start time, end time, then fe name.
     */
    public CallClose(String p_task_number, String p_trv_start_time, String p_trv_end_time, String p_fe_name, String p_ccop_status, int p_asp_cust_distance, String p_status_desc) {
        this.p_task_number = p_task_number;
        this.p_trv_start_time = p_trv_start_time;
        this.p_fe_name = p_fe_name;
        this.p_trv_end_time = p_trv_end_time;
        this.p_ccop_status = p_ccop_status;
        this.p_asp_cust_distance = p_asp_cust_distance;
        this.p_status_desc = p_status_desc;
    }

    public String getP_task_number() {
        return p_task_number;
    }

    public void setP_task_number(String p_task_number) {
        this.p_task_number = p_task_number;
    }

    public String getP_fe_name() {
        return p_fe_name;
    }

    public void setP_fe_name(String p_fe_name) {
        this.p_fe_name = p_fe_name;
    }

    public String getP_trv_start_time() {
        return p_trv_start_time;
    }

    public void setP_trv_start_time(String p_trv_start_time) {
        this.p_trv_start_time = p_trv_start_time;
    }

    public String getP_trv_end_time() {
        return p_trv_end_time;
    }

    public void setP_trv_end_time(String p_trv_end_time) {
        this.p_trv_end_time = p_trv_end_time;
    }

    public String getP_ccop_status() {
        return p_ccop_status;
    }

    public void setP_ccop_status(String p_ccop_status) {
        this.p_ccop_status = p_ccop_status;
    }

    public int getP_asp_cust_distance() {
        return p_asp_cust_distance;
    }

    public void setP_asp_cust_distance(int p_asp_cust_distance) {
        this.p_asp_cust_distance = p_asp_cust_distance;
    }

    public String getP_status_desc() {
        return p_status_desc;
    }

    public void setP_status_desc(String p_status_desc) {
        this.p_status_desc = p_status_desc;
    }
}
