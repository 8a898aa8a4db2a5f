/*
 * Runs the rule engine. A rule is built from one or more RuleState entries (attribute id,
 * operation, data type) plus an action. It is stored under the UUID that addRule returns and
 * checked with validateRule against a list of deltas. JUnit creates a new test instance for each
 * method, so each test starts with an empty engine.
 */
package com.telbevo.mod.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telbevo.mod.core.domain.MLAttributeDataType;
import com.telbevo.mod.core.domain.MLAttributeDelta;
import com.telbevo.mod.core.domain.MLDelta;
import com.telbevo.mod.core.domain.MLOperationType;
import com.telbevo.mod.core.domain.MLRuleAction;
import com.telbevo.mod.core.domain.RuleState;
import com.telbevo.mod.interfaces.RuleEngine;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

public class RuleEngineImplTest {

    private final RuleEngine m_Engine = new RuleEngineImpl();

    /**
     * The delta value "1" plays no part in rule checks; only id, operation and type matter.
     */
    private static List<MLDelta> delta(int id, MLOperationType op, MLAttributeDataType type) {
        return Collections.<MLDelta>singletonList(new MLAttributeDelta(id, op, type, "1"));
    }

    @Test
    public void keepsAndChecksRules() {
        UUID ruleId = m_Engine.addRule(new RuleState(0, MLOperationType.SET, MLAttributeDataType.DATE),
            MLRuleAction.MANDATORY);

        assertSame(MLRuleAction.MANDATORY, m_Engine.getRule(ruleId).getRuleAction());
        assertEquals(Collections.singletonList(ruleId), m_Engine.getAllRuleIds());
        // The state has attribute id 0 and the delta has id 7, and the check still passes. The
        // NOTALLOWED test below shows that id 0 matches deltas of any attribute.
        assertTrue(m_Engine.validateRule(ruleId, delta(7, MLOperationType.SET, MLAttributeDataType.DATE)));

        // After removal the UUID no longer resolves and is absent from the id list.
        m_Engine.removeRule(ruleId);
        assertNull(m_Engine.getRule(ruleId));
        assertTrue(m_Engine.getAllRuleIds().isEmpty());
    }

    @Test
    public void mandatoryNeedsOperationAndTypeOnItsAttributeOnly() {
        UUID ruleId = m_Engine.addRule(new RuleState(2, MLOperationType.SET, MLAttributeDataType.DATE),
            MLRuleAction.MANDATORY);

        // A delta on attribute 2 must carry both SET and DATE; a wrong operation or a wrong type
        // fails. A delta on another attribute is not affected by this rule.
        assertFalse(m_Engine.validateRule(ruleId, delta(2, MLOperationType.ADD, MLAttributeDataType.DATE)));
        assertFalse(m_Engine.validateRule(ruleId, delta(2, MLOperationType.SET, MLAttributeDataType.STRING)));
        assertTrue(m_Engine.validateRule(ruleId, delta(1, MLOperationType.ADD, MLAttributeDataType.INTEGER)));
    }

    @Test
    public void notAllowedFailsAnyMatchingState() {
        UUID ruleId = m_Engine.addRule(Arrays.asList(
            new RuleState(0, MLOperationType.ADD, MLAttributeDataType.STRING),
            new RuleState(0, MLOperationType.SUB, MLAttributeDataType.STRING)), MLRuleAction.NOTALLOWED);

        // SUB matches the second state, so the check fails. SET matches neither state, so it
        // passes.
        assertFalse(m_Engine.validateRule(ruleId, delta(1, MLOperationType.SUB, MLAttributeDataType.STRING)));
        assertTrue(m_Engine.validateRule(ruleId, delta(1, MLOperationType.SET, MLAttributeDataType.STRING)));
    }

    @Test
    public void allowedRulePassesEveryDelta() {
        UUID ruleId = m_Engine.addRule(new RuleState(0, MLOperationType.SET, MLAttributeDataType.DATE),
            MLRuleAction.ALLOWED);

        // An ALLOWED rule passes even a delta that matches none of its states.
        assertTrue(m_Engine.validateRule(ruleId, delta(1, MLOperationType.ADD, MLAttributeDataType.STRING)));
    }
}
