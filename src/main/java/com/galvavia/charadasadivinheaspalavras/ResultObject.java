/*
 * Holds one round result, a question name and a type code ("c" or "p" in ResultActivity), printed
 * as name^type.
 */
package com.galvavia.charadasadivinheaspalavras;

import module.bean.ResponseData;

public class ResultObject extends ResponseData{
	public String questionName;
	public String questionType;

	public ResultObject(String questionName, String questionType){
		this.questionName = questionName;
		this.questionType = questionType;
	}

	@Override
	public String toString() {
		return questionName + "^"+ questionType;
	}
}
