/*
 * Holds one change request: the attribute id it targets, the operation, the new value or offset as
 * text, and the declared data type. The rule engine checks the operation and type, and the merger
 * applies the value.
 */
package com.telbevo.mod.core.domain;

public class MLAttributeDelta implements MLDelta {
	
	private int id;
	private MLOperationType opType;
	private String value;
	private MLAttributeDataType dataType;

	public MLAttributeDelta(int id, MLOperationType opType, MLAttributeDataType dataType, String value) {
		this.id = id;
		this.opType = opType;
		this.value = value;
		this.dataType = dataType;
	}

	@Override
	public MLAttributeDataType getDataType() {
		return dataType;
	}


	@Override
	public int getId() {
		return id;
	}

	@Override
	public MLOperationType getOpType() {
		return opType;
	}
	
	public void setOpType(MLOperationType opType) {
		this.opType = opType;
	}

	@Override
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}

	
}
