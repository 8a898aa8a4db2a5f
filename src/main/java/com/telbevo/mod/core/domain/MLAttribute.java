/*
 * Holds one stored attribute as a mutable record: an integer id, a text value, a data type and an
 * optional DateFormat for date values. DataMergerImpl reads the type and format to decide how to
 * merge, then writes the result back through setValue. Equality and hash use only the id, so two
 * attributes with the same id but different values are equal.
 */
package com.telbevo.mod.core.domain;

import java.text.DateFormat;

public class MLAttribute implements MLBase {
	

	private int id;
	private String name;
	private String value;
	private MLAttributeDataType dataType;
	private DateFormat dateFormat;
	
	/**
	 * Defaults to id 0, no value and INTEGER type, with the date format left null.
	 */
	public MLAttribute() {
		id=0;
		value = null;
		dataType = MLAttributeDataType.INTEGER;
		
	}
	

	public MLAttribute(int id, String name, String value, MLAttributeDataType datatype, DateFormat ... dateFormat) {
		this.id = id;
		this.value = value;
		this.dataType = datatype;
		// Only the first format passed is kept, and calling with none leaves it null.
		this.dateFormat = dateFormat.length>0?dateFormat[0]:null;
	}

	/**
	 * Does the same as the other constructor, with type and value swapped in the argument list.
	 */
	public MLAttribute(int id, String name, MLAttributeDataType datatype, String value, DateFormat ... dateFormat) {
		this.id = id;
		this.value = value;
		this.dataType = datatype;
		this.dateFormat = dateFormat.length>0?dateFormat[0]:null;
	}
	
	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getValue() {
		return value;
	}
	
	@Override
	public void setValue(String value) {
		this.value = value;
	}
	
	@Override
	public boolean equals(Object o) {
		if ( o == null ) {
			return false;
		}
		if ( o == this ) {
			return true;
		}
		if ( o.getClass() != getClass() ) {
			return false;
		}
		MLAttribute other = (MLAttribute) o;
		return ( id == other.id );
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public MLAttributeDataType getDataType() {
		return dataType;
	}

	public void setDataType(MLAttributeDataType dataType) {
		this.dataType = dataType;
	}


	/* (non-Javadoc)
	 * @see com.telbevo.mod.core.domain.MLBase#getDateFormat()
	 */
	@Override
	public DateFormat getDateFormat() {
		return this.dateFormat;
	}
	
	

}
