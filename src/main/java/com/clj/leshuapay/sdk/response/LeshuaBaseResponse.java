/*
 * Generic reply envelope shared by the gateway clients: it holds the serial number, code, message
 * and version, and the business payload is parsed into data as type T. The tests expect data to be
 * null when a call is refused with code 999999.
 */
package com.clj.leshuapay.sdk.response;

import java.io.Serializable;

import lombok.Data;

/**
 * 乐刷接口响应，data 为业务数据
 */
@Data
public class LeshuaBaseResponse<T> implements Serializable {

    private static final long serialVersionUID = 1958216386536950712L;

    /**
     * 请求流水号
     */
    private String reqSerialNo;

    /**
     * 响应码，000000 为成功
     */
    private String respCode;

    /**
     * 响应信息
     */
    private String respMsg;

    /**
     * 版本
     */
    private String version;

    /**
     * 业务数据
     */
    private T data;
}
