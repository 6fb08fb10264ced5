/*
 * Carries the result of a terminal binding query: direct agent, terminal SN, Leshua SN and
 * merchant ID, all as strings with @Data accessors.
 */
package com.clj.leshuapay.sdk.response.machine;

import java.io.Serializable;

import lombok.Data;

/**
 * 机具绑定关系查询响应对象
 * 
 */
@Data
public class MachineBindQueryResponse implements Serializable {
    /**
     * Deserialization rejects data written under a different value.
     */
    private static final long serialVersionUID = -3380127099600490078L;

    /**
     * 直属代理。
     */
    private String presentAgent;

    /**
     * 终端SN。
     */
    private String sn;

    /**
     * 乐刷终端SN。
     */
    private String leshuaSn;

    /**
     * 乐刷商户号。
     */
    private String merchantId;
}
