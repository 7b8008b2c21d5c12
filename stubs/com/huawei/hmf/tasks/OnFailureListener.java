// Stand-in for Huawei HMF Task's failure callback; receives the task's exception.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
