/*
 * Carries the outcome of a reader refresh: a success flag, a message, and two lists of integer
 * subscription ids, one for institutions and one for the enterprise. The class has no Gson
 * annotations and is filled through setters whose names keep the fields' m prefix, such as
 * setmInstitutionSubscriptions, so callers must use those exact names. Both lists stay null until
 * set.
 */
package com.dallanex.kastlesdk.services.api.model.response;

import androidx.annotation.Keep;

import com.dallanex.kastlesdk.services.api.model.KSServiceResponse;

import java.util.List;

@Keep
public class KSRefreshReadersResponse extends KSServiceResponse {
    private boolean success;
    private String successMessage;
    private List<Integer> mInstitutionSubscriptions;
    private List<Integer> mEnterpriseSubscriptions;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getSuccessMessage() { return successMessage; }
    public void setSuccessMessage(String successMessage) { this.successMessage = successMessage; }
    public List<Integer> getmInstitutionSubscriptions() { return mInstitutionSubscriptions; }
    public void setmInstitutionSubscriptions(List<Integer> modules) { mInstitutionSubscriptions = modules; }
    public List<Integer> getmEnterpriseSubscriptions() { return mEnterpriseSubscriptions; }
    public void setmEnterpriseSubscriptions(List<Integer> modules) { mEnterpriseSubscriptions = modules; }
}
