/*
 * Pairs one or more RuleState entries with an MLRuleAction, identified by a random UUID that each
 * constructor creates.
 */
package com.telbevo.mod.core.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MLRule {
	
	private List<RuleState> mAttrOpstates = new ArrayList<RuleState>();
	private MLRuleAction mRuleAction;
	private UUID ruleId;
	/**
	 * @return the ruleAction
	 */
	public MLRuleAction getRuleAction() {
		return mRuleAction;
	}

	/**
	 * @param ruleAction the ruleAction to set
	 */
	public void setRuleAction(MLRuleAction ruleAction) {
		this.mRuleAction = ruleAction;
	}

	public MLRule(RuleState attrOpstate, MLRuleAction ruleAction) {
		mAttrOpstates.add(attrOpstate);
		mRuleAction = ruleAction;
		ruleId = UUID.randomUUID();
	}
	
	public MLRule(List<RuleState> attributeActionList, MLRuleAction ruleAction) {
		// Copies the given states into this rule's own list, so later changes to the caller's list
		// don't reach the rule.
		mAttrOpstates.addAll(attributeActionList);
		mRuleAction = ruleAction;
		ruleId = UUID.randomUUID();
	}

	/**
	 * @return the ruleId
	 */
	public UUID getRuleId() {
		return ruleId;
	}

	/**
	 * @return the states
	 */
	public List<RuleState> getStates() {
		// Returns the live list, so edits made through it change the rule.
		return mAttrOpstates;
	}

	/**
	 * @param states the states to set
	 */
	public void setStates(List<RuleState> states) {
		// Replaces the list by reference, so the rule then shares the caller's list.
		this.mAttrOpstates = states;
	}
	
	
}
