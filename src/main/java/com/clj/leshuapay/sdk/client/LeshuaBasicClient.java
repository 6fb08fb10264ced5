/*
 * Declares a client for basic lookups: a bank-branch query, and a generic call that returns a list
 * of Res parsed into the given class.
 */
package com.clj.leshuapay.sdk.client;

import com.clj.leshuapay.sdk.request.basic.BankBranchRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;
import com.clj.leshuapay.sdk.response.basic.BankBranchListResponse;

import java.util.List;

public interface LeshuaBasicClient<Req,Res> {
  
  LeshuaBaseResponse<BankBranchListResponse> queryBankBranch(BankBranchRequest leshuaBizRequest,String path);

  LeshuaBaseResponse<List<Res>> execute(Req leshuaBizRequest, Class<Res> responseClazz, String path);
}
