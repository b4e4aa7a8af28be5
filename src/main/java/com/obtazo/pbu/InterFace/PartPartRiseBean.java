/*
 * Mutable bean holding four strings and three int values for a part record, each behind a getter
 * and setter, with no validation.
 */
package com.obtazo.pbu.InterFace;

public class PartPartRiseBean {
    /**
     * These fields use camelCase, unlike the p_-prefixed names in the other beans, so the
     * accessors are named like getPartOrderstatus.
     */
    private String partOrderstatus;
    private String item;
    private String partCreationDate;
    private String description;
    /**
     * An int, so quantities are whole numbers, and a negative value is accepted because no setter
     * checks the range.
     */
    private int requiredQuantity;
    /**
     * The sale order number and the requirement header id are ints, so values above 2147483647
     * cannot be held.
     */
    private int saleOrderNumber;
    private int requirementHeaderId;

    /**
     * Leaves the strings null and the three ints 0.
     */
    public PartPartRiseBean() {
    }

    /**
     * The arguments follow the field declaration order: four strings, then the quantity, the sale
     * order number and the header id.
     */
    public PartPartRiseBean(String partOrderstatus, String item, String partCreationDate, String description, int requiredQuantity, int saleOrderNumber, int requirementHeaderId) {
        this.partOrderstatus = partOrderstatus;
        this.item = item;
        this.partCreationDate = partCreationDate;
        this.description = description;
        this.requiredQuantity = requiredQuantity;
        this.saleOrderNumber = saleOrderNumber;
        this.requirementHeaderId = requirementHeaderId;
    }

    public String getPartOrderstatus() {
        return partOrderstatus;
    }

    public void setPartOrderstatus(String partOrderstatus) {
        this.partOrderstatus = partOrderstatus;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getPartCreationDate() {
        return partCreationDate;
    }

    public void setPartCreationDate(String partCreationDate) {
        this.partCreationDate = partCreationDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRequiredQuantity() {
        return requiredQuantity;
    }

    public void setRequiredQuantity(int requiredQuantity) {
        this.requiredQuantity = requiredQuantity;
    }

    public int getSaleOrderNumber() {
        return saleOrderNumber;
    }

    public void setSaleOrderNumber(int saleOrderNumber) {
        this.saleOrderNumber = saleOrderNumber;
    }

    public int getRequirementHeaderId() {
        return requirementHeaderId;
    }

    public void setRequirementHeaderId(int requirementHeaderId) {
        this.requirementHeaderId = requirementHeaderId;
    }
}
