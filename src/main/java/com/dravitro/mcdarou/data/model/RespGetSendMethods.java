/*
 * Response of ApisGetSendMethods.getSendMethods: an Integer status and a nested Data object with
 * four string values under the keys motor, express, pishtaz and adi.
 */
package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RespGetSendMethods {

    /**
     * Integer, not int, so a missing status key leaves it null, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null if the response has no data key.
     */
    @SerializedName("data")
    @Expose
    private Data data;


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        /**
         * Each field stays null when its key is absent from data, so callers check before use.
         */
        @SerializedName("motor")
        @Expose
        private String motor;
        @SerializedName("express")
        @Expose
        private String express;
        @SerializedName("pishtaz")
        @Expose
        private String pishtaz;
        @SerializedName("adi")
        @Expose
        private String adi;

        public String getMotor() {
            return motor;
        }

        public void setMotor(String motor) {
            this.motor = motor;
        }

        public String getExpress() {
            return express;
        }

        public void setExpress(String express) {
            this.express = express;
        }

        public String getPishtaz() {
            return pishtaz;
        }

        public void setPishtaz(String pishtaz) {
            this.pishtaz = pishtaz;
        }

        public String getAdi() {
            return adi;
        }

        public void setAdi(String adi) {
            this.adi = adi;
        }
    }
}
