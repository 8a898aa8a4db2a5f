package com.telbevo.mod.core.domain;

/**
 * One condition of a rule: an attribute id, an operation and a data type.
 */
public class RuleState {
	
	private int attributeId;
	private MLOperationType optype;
	private MLAttributeDataType dataType;
	
	
	/**
	 * Attribute id 0 makes the state match every attribute.
	 */
	public RuleState(int attributeId, MLOperationType optype, MLAttributeDataType dataType) {
		super();
		this.attributeId = attributeId;
		this.optype = optype;
		this.dataType = dataType;
	}

	/**
	 * @return the dataType
	 */
	public MLAttributeDataType getDataType() {
		return dataType;
	}

	/**
	 * @param dataType the dataType to set
	 */
	public void setDataType(MLAttributeDataType dataType) {
		this.dataType = dataType;
	}

	/**
	 * @return the optype
	 */
	public MLOperationType getOptype() {
		return optype;
	}

	/**
	 * @param optype the optype to set
	 */
	public void setOptype(MLOperationType optype) {
		this.optype = optype;
	}

	/**
	 * @return the attributeId
	 */
	public int getAttributeId() {
		return attributeId;
	}

	/**
	 * @param attributeId the attributeId to set
	 */
	public void setAttributeId(int attributeId) {
		this.attributeId = attributeId;
	}
	
	

}
