/*
 * Mutable bean describing a single task with its customer, assignment and product details, mostly
 * as strings, plus two int task-number fields. All fields are read and written through getters and
 * setters.
 */
package com.obtazo.pbu.InterFace;

public class PartDetails {
    /**
     * The task number is an int here, while CallClose and PartRise hold it as a String, so moving
     * values between them needs parsing or formatting.
     */
    private int p_task_number;
    private String p_serial_number;
    private String p_task_type;
    private String p_task_status;
    private String p_customer_name;
    /**
     * The creation date and the assigned time are kept as plain strings, and this class does no
     * parsing or format check on them.
     */
    private String p_task_cr_date;
    private String p_assigned_to;
    private String p_assigned_time;
    private String p_product_name;
    private String p_product_description;
    /**
     * A second int field, p_tasknumb, sits beside p_task_number; the class keeps the two apart and
     * never copies one into the other.
     */
    private int p_tasknumb;

    /**
     * Leaves both ints 0 and every String null, so an unset task number reads as 0.
     */
    public PartDetails() {
    }

    /**
     * Eleven arguments map onto the fields in declaration order. p_task_number comes first and
     * p_tasknumb last; both are ints, so swapping them still compiles.
     */
    public PartDetails(int p_task_number, String p_serial_number, String p_task_type, String p_task_status, String p_customer_name, String p_task_cr_date, String p_assigned_to, String p_assigned_time, String p_product_name, String p_product_description, int p_tasknumb) {
        this.p_task_number = p_task_number;
        this.p_serial_number = p_serial_number;
        this.p_task_type = p_task_type;
        this.p_task_status = p_task_status;
        this.p_customer_name = p_customer_name;
        this.p_task_cr_date = p_task_cr_date;
        this.p_assigned_to = p_assigned_to;
        this.p_assigned_time = p_assigned_time;
        this.p_product_name = p_product_name;
        this.p_product_description = p_product_description;
        this.p_tasknumb = p_tasknumb;
    }

    /**
     * Returns 0 when neither the constructor nor the setter has set it.
     */
    public int getP_task_number() {
        return p_task_number;
    }

    public void setP_task_number(int p_task_number) {
        this.p_task_number = p_task_number;
    }

    public String getP_serial_number() {
        return p_serial_number;
    }

    public void setP_serial_number(String p_serial_number) {
        this.p_serial_number = p_serial_number;
    }

    public String getP_task_type() {
        return p_task_type;
    }

    public void setP_task_type(String p_task_type) {
        this.p_task_type = p_task_type;
    }

    public String getP_task_status() {
        return p_task_status;
    }

    public void setP_task_status(String p_task_status) {
        this.p_task_status = p_task_status;
    }

    public String getP_customer_name() {
        return p_customer_name;
    }

    public void setP_customer_name(String p_customer_name) {
        this.p_customer_name = p_customer_name;
    }

    public String getP_task_cr_date() {
        return p_task_cr_date;
    }

    public void setP_task_cr_date(String p_task_cr_date) {
        this.p_task_cr_date = p_task_cr_date;
    }

    public String getP_assigned_to() {
        return p_assigned_to;
    }

    public void setP_assigned_to(String p_assigned_to) {
        this.p_assigned_to = p_assigned_to;
    }

    public String getP_assigned_time() {
        return p_assigned_time;
    }

    public void setP_assigned_time(String p_assigned_time) {
        this.p_assigned_time = p_assigned_time;
    }

    public String getP_product_name() {
        return p_product_name;
    }

    public void setP_product_name(String p_product_name) {
        this.p_product_name = p_product_name;
    }

    public String getP_product_description() {
        return p_product_description;
    }

    public void setP_product_description(String p_product_description) {
        this.p_product_description = p_product_description;
    }

    public int getP_tasknumb() {
        return p_tasknumb;
    }

    public void setP_tasknumb(int p_tasknumb) {
        this.p_tasknumb = p_tasknumb;
    }
}
