/*
 * Gson-mapped holder for one identity certification record: the person's name, the ID number, the
 * front and back ID image URLs, and a review state with its remark. Snake_case JSON keys are bound
 * through @SerializedName, and the class is Serializable.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertificationData implements Serializable {
    /**
     * This field has no annotation, so Gson reads it from a JSON key named exactly "name".
     */
    private String name;

    /**
     * An int, so a missing "cert_state" key leaves it at 0.
     */
    @SerializedName("cert_state")
    private int certState;
    @SerializedName("approve_remark")
    private String approveRemark;

    @SerializedName("id_file_frontal_url")
    private String idFrontalUrl;

    @SerializedName("id_file_back_url")
    private String idBackUrl;

    @SerializedName("id_no")
    private String idNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCertState() {
        return certState;
    }

    public void setCertState(int certState) {
        this.certState = certState;
    }

    public String getApproveRemark() {
        return approveRemark;
    }

    public void setApproveRemark(String approveRemark) {
        this.approveRemark = approveRemark;
    }

    public String getIdFrontalUrl() {
        return idFrontalUrl;
    }

    public void setIdFrontalUrl(String idFrontalUrl) {
        this.idFrontalUrl = idFrontalUrl;
    }

    public String getIdBackUrl() {
        return idBackUrl;
    }

    public void setIdBackUrl(String idBackUrl) {
        this.idBackUrl = idBackUrl;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
