/*
 * Declares how MLBase values are combined with MLDelta changes, one at a time or as lists; both
 * operations may throw MLException.
 */
package com.telbevo.mod.interfaces;

import com.telbevo.mod.core.domain.MLBase;
import com.telbevo.mod.core.domain.MLDelta;
import com.telbevo.mod.core.domain.MLException;

import java.util.List;

/**
 * 属性（単体およびリスト）をマージするメソッドを定義。
 */
public interface DataMerger {
    public MLBase mergeAttribute(MLBase base, MLDelta delta)
        throws MLException;
    /**
     * Wildcard list types let callers pass lists of any MLBase or MLDelta subtype.
     */
    public List<? extends MLBase> mergeAttributeList(List<? extends MLBase> bases, List<? extends MLDelta> deltas)
        throws MLException;
}
