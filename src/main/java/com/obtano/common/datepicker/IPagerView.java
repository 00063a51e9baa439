/*
 * Contract for a date page: loading, result listener and DateProperty input.
 */
package com.obtano.common.datepicker;

public interface IPagerView {
	
	public void load();

	void setListener(DatePickerDialog.OnDateChoiceListener listener);

	void setProperty(DateProperty property);
}
