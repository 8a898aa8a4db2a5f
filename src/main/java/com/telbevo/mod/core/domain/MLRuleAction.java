/*
 * Says how a rule treats deltas that match it, with numeric codes 1 to 3.
 */
package com.telbevo.mod.core.domain;

public enum MLRuleAction {
	MANDATORY(1), ALLOWED(2), NOTALLOWED(3);
	
	private int ruleAction;
	
	MLRuleAction(int ruleAction) {
		this.ruleAction = ruleAction;
	}
	
	public int getRuleAction(){
		return ruleAction;
	}
	

	public static MLRuleAction getRuleActionFromString(String ruleActionString) {
		// The name match ignores case; unknown names throw IllegalArgumentException and null
		// throws NullPointerException.
		return MLRuleAction.valueOf(ruleActionString.toUpperCase());
	}

}
