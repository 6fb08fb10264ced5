package com.clj.leshuapay.sdk.response.machine;

import java.io.Serializable;

import lombok.Data;

/**
 * 机具激活码查询响应对象
 * 
 */
@Data
public class MachineActivateCodeQueryResponse implements Serializable {

    /**
     * 乐刷终端SN。
     */
    private String leshuaSn;

    /**
     * Lakala 终端授权码。
     */
    private String authorizationCode;

    /**
     * Lakala 终端sn。
     */
    private String terminalSn;
}
