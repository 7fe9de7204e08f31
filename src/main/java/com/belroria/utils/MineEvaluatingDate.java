/*
 * Carries one public condition string, set by the constructor and freely reassignable.
 */
package com.belroria.utils;

public class MineEvaluatingDate {
	public String condition;

	public MineEvaluatingDate(String condition) {
		super();
		this.condition = condition;
	}

}
