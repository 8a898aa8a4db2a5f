package com.telbevo.mod.core.domain;

/**
 * Gives read-only access to a requested change: target id, operation, value and data type.
 */
public interface MLDelta {

	public abstract int getId();

	public abstract MLOperationType getOpType();

	public abstract String getValue();
	
	public abstract MLAttributeDataType getDataType();

}
