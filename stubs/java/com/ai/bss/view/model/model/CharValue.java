// Stand-in for the suite's view-model engine, which can't be had here.
package com.ai.bss.view.model.model;

/**
 * One characteristic value: its spec id and the value.
 */
public class CharValue {

	private Long charSpecId;

	private String value;

	public CharValue() {
	}

	public CharValue(CharValue charValue) {
		this.charSpecId = charValue.charSpecId;
		this.value = charValue.value;
	}

	public Long getCharSpecId() {
		return charSpecId;
	}

	public void setCharSpecId(Long charSpecId) {
		this.charSpecId = charSpecId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
