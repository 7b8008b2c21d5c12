// Stand-in for Huawei HMF Task's success callback; receives the task's result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
