/*
 * Mutable bean holding task, item, quantity, mobile number and status values as strings, plus an
 * int user id, exposed through getters and setters.
 */
package com.obtazo.pbu.InterFace;

public class PartRise {
    /**
     * The task number, item id and quantity are all Strings here, so a quantity such as "2" is
     * text and needs parsing before any arithmetic.
     */
    private String p_task_number;
    private String p_inventory_item_id;
    private String p_item_quantity;
    /**
     * The mobile number is a String here, unlike the long in LoginValidation and NewPassword, so
     * leading zeros or a plus sign are kept.
     */
    private String p_mobile_number;
    /**
     * The only int field; it reads 0 until set.
     */
    private int p_user_id;
    private String p_status;
    private String p_display_status;

    /**
     * Leaves the String fields null and the user id 0.
     */
    public PartRise() {
    }

    /**
     * The arguments follow the field declaration order one-to-one.
     */
    public PartRise(String p_task_number, String p_inventory_item_id, String p_item_quantity, String p_mobile_number, int p_user_id, String p_status, String p_display_status) {
        this.p_task_number = p_task_number;
        this.p_inventory_item_id = p_inventory_item_id;
        this.p_item_quantity = p_item_quantity;
        this.p_mobile_number = p_mobile_number;
        this.p_user_id = p_user_id;
        this.p_status = p_status;
        this.p_display_status = p_display_status;
    }

    public String getP_task_number() {
        return p_task_number;
    }

    public void setP_task_number(String p_task_number) {
        this.p_task_number = p_task_number;
    }

    public String getP_inventory_item_id() {
        return p_inventory_item_id;
    }

    public void setP_inventory_item_id(String p_inventory_item_id) {
        this.p_inventory_item_id = p_inventory_item_id;
    }

    public String getP_item_quantity() {
        return p_item_quantity;
    }

    public void setP_item_quantity(String p_item_quantity) {
        this.p_item_quantity = p_item_quantity;
    }

    public String getP_mobile_number() {
        return p_mobile_number;
    }

    public void setP_mobile_number(String p_mobile_number) {
        this.p_mobile_number = p_mobile_number;
    }

    public int getP_user_id() {
        return p_user_id;
    }

    public void setP_user_id(int p_user_id) {
        this.p_user_id = p_user_id;
    }

    public String getP_status() {
        return p_status;
    }

    public void setP_status(String p_status) {
        this.p_status = p_status;
    }

    public String getP_display_status() {
        return p_display_status;
    }

    public void setP_display_status(String p_display_status) {
        this.p_display_status = p_display_status;
    }
}
