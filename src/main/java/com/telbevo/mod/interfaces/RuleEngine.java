/*
 * Declares a UUID-keyed rule registry: adding a rule from rule states and an action returns its
 * id, which is then used to fetch, remove or validate it.
 */
package com.telbevo.mod.interfaces;

import com.telbevo.mod.core.domain.MLDelta;
import com.telbevo.mod.core.domain.MLRule;
import com.telbevo.mod.core.domain.MLRuleAction;
import com.telbevo.mod.core.domain.RuleState;

import java.util.List;
import java.util.UUID;

public interface RuleEngine {
    public boolean validateRule(UUID ruleId, List<MLDelta> deltas);
    public UUID addRule(List<RuleState> ruleStates, MLRuleAction ruleAction);
    /**
     * Overload that takes one RuleState instead of a list.
     */
    public UUID addRule(RuleState ruleState, MLRuleAction ruleAction);

    public void removeRule(UUID ruleId);
    public MLRule getRule(UUID ruleId);
    public List<UUID> getAllRuleIds();
}
