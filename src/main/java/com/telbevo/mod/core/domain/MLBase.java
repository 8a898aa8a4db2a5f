/*
 * Defines read and write access to a stored attribute: id, text value, data type and the date
 * format the merger uses.
 */
package com.telbevo.mod.core.domain;

import java.text.DateFormat;

public interface MLBase {

	public abstract int getId();

	public abstract String getValue();

	public abstract void setValue(String value);

	public abstract MLAttributeDataType getDataType();

	/**
	 * @return the dateFormat
	 */
	public abstract DateFormat getDateFormat();

}
