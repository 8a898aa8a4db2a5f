/*
 * Declares a boolean check of one MLBase that may instead throw MLException.
 */
package com.telbevo.mod.interfaces;

import com.telbevo.mod.core.domain.MLBase;
import com.telbevo.mod.core.domain.MLException;

/**
 * 単一の値に対する妥当性をチェックするメソッドを定義。
 */
public interface Validation {
    public boolean validate(MLBase base)
        throws MLException;
}
