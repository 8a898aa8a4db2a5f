/*
 * Keeps rules in a map keyed by their UUID and checks deltas against them. validateRule tests
 * every state of one rule against every delta, and validateRuleState decides each pair from the
 * rule's action. DataMergerImpl calls getAllRuleIds, then validateRule for each id.
 */
package com.telbevo.mod.impl;

import com.telbevo.mod.core.domain.MLDelta;
import com.telbevo.mod.core.domain.MLRule;
import com.telbevo.mod.core.domain.MLRuleAction;
import com.telbevo.mod.core.domain.RuleState;
import com.telbevo.mod.interfaces.RuleEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class RuleEngineImpl implements RuleEngine {

    private HashMap<UUID, MLRule> m_RuleMap = new HashMap<UUID, MLRule>();

    /**
     * Returns false on the first state and delta pair that fails; a rule with no states, or an
     * empty delta list, passes.
     */
    @Override
    public boolean validateRule(UUID ruleId, List<MLDelta> attributeDeltaList) {

        boolean isValid = true;
        MLRule rule = m_RuleMap.get(ruleId);
        List<RuleState> states = rule.getStates();
        for (RuleState state : states) {
            for (MLDelta attrDelta : attributeDeltaList) {
                if (!validateRuleState(state, attrDelta, rule.getRuleAction())) {
                    isValid = false;
                    return isValid;
                }
            }

        }
        return isValid;
    }

    /**
     * MANDATORY requires a covered delta to carry the state's exact operation and data type, while
     * NOTALLOWED rejects a delta carrying both. ALLOWED rules pass, as does any delta whose id the
     * state does not cover. For example, NOTALLOWED (0, ADD, STRING) rejects an ADD on a STRING
     * delta but passes a SET.
     */
    private boolean validateRuleState(RuleState ruleState, MLDelta delta, MLRuleAction ruleAction) {
        boolean isValid = true;
        // attribute id 0 applies the state to every attribute
        if (ruleState.getAttributeId() == 0 || ruleState.getAttributeId() == delta.getId()) {
            if (ruleAction == MLRuleAction.MANDATORY)  // check for mandatory
            {
                if (ruleState.getOptype() != delta.getOpType() || ruleState.getDataType() != delta.getDataType()) {
                    isValid = false;
                }
            } else if (ruleAction == MLRuleAction.NOTALLOWED) {
                if (ruleState.getOptype() == delta.getOpType() && ruleState.getDataType() == delta.getDataType()) {
                    isValid = false;
                }
            }
        } 

        return isValid;
    }

    @Override
    public UUID addRule(List<RuleState> attrOpStates, MLRuleAction ruleAction) {
        MLRule rule = null;
        // A one-element list goes through the single-state constructor; either way the rule gets
        // its own list of states.
        if (attrOpStates.size() == 1) {
            rule = new MLRule(attrOpStates.get(0), ruleAction);
        } else {
            rule = new MLRule(attrOpStates, ruleAction);
        }
        m_RuleMap.put(rule.getRuleId(), rule);
        return rule.getRuleId();
    }

    @Override
    public UUID addRule(RuleState attrOpState, MLRuleAction ruleAction) {
        MLRule rule = new MLRule(attrOpState, ruleAction);
        m_RuleMap.put(rule.getRuleId(), rule);
        return rule.getRuleId();
    }

    @Override
    public MLRule getRule(UUID ruleId) {
        MLRule rule = m_RuleMap.get(ruleId);
        return rule;
    }

    @Override
    public void removeRule(UUID ruleId) {
        m_RuleMap.remove(ruleId);

    }

    @Override
    public List<UUID> getAllRuleIds() {
        Set<UUID> ruleIds = m_RuleMap.keySet();
        // Returns a copy of the keys, so callers may add or remove rules while walking it.
        return new ArrayList<UUID>(ruleIds);
    }
}
