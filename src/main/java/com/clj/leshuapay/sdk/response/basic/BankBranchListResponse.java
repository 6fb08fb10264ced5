/*
 * One page of bank branch search results, where count is the total number of matches and
 * branchList holds the branches on the requested page. Each branch carries its UnionPay and
 * payment-institution bank codes, its name and its city and district.
 */
package com.clj.leshuapay.sdk.response.basic;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 联行号查询-response：一页支行信息
 */
@Data
public class BankBranchListResponse implements Serializable {

    private static final long serialVersionUID = -1305968243411906213L;

    /**
     * 总条数
     */
    private Integer count;

    /**
     * 支行信息
     */
    private List<BankBranch> branchList;

    /**
     * 支行
     */
    @Data
    public static class BankBranch implements Serializable {

        private static final long serialVersionUID = 5526520953322140870L;

        /** 银联行号 */
        private String unionpayCode;
        /** 支付机构行号 */
        private String finInstitutionCode;
        /** 支行名称 */
        private String branchName;
        /** 地级市 */
        private String bankArea;
        /** 区县 */
        private String bankCity;
    }
}
