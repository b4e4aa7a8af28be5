/*
 * Holds one pending call as a task number plus two strings for task details and task type. Values
 * go in through the three-argument constructor or the setters and come out of the getters
 * unchanged. The empty constructor leaves the number at 0 and both strings null until set.
 */
package com.obtazo.pbu.InterFace;

public class PendingCalls {
    private  int p_task_numbr;
    private String rec_task_dtls;
    private String p_task_type;

    public PendingCalls(){

    }

    public PendingCalls(int p_task_numbr, String rec_task_dtls,String p_task_type) {
        this.p_task_numbr = p_task_numbr;
        this.rec_task_dtls = rec_task_dtls;
        this.p_task_type = p_task_type;
    }

    public int getP_task_numbr() {
        return p_task_numbr;
    }

    public void setP_task_numbr(int p_task_numbr) {
        this.p_task_numbr = p_task_numbr;
    }

    public String getRec_task_dtls() {
        return rec_task_dtls;
    }

    public void setRec_task_dtls(String rec_task_dtls) {
        this.rec_task_dtls = rec_task_dtls;
    }

    public String getP_task_type() {
        return p_task_type;
    }

    public void setP_task_type(String p_task_type) {
        this.p_task_type = p_task_type;
    }
}
