/*
 * Checks how the domain enums resolve raw codes and names. Each MLAttributeDataType constant is
 * found both by its code and by its lower-case name. Each MLOperationType constant is found by its
 * code, and mixed-case operation names also resolve. Unknown input is handled differently by each
 * enum.
 */
package com.telbevo.mod.core.domain;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class LookupTest {

    @Test
    public void readsCodesAndNames() {
        for (MLAttributeDataType type : MLAttributeDataType.values()) {
            assertSame(type, MLAttributeDataType.getEnumValue(type.getAttributeDataType()));
            // A lower-case name resolves here, so the name lookup cannot be a plain case-sensitive
            // valueOf.
            assertSame(type, MLAttributeDataType.getEnumValue(type.name().toLowerCase()));
        }
        for (MLOperationType op : MLOperationType.values()) {
            assertSame(op, MLOperationType.getEnumValue(op.getOperationType()));
        }
        assertSame(MLOperationType.ADD, MLOperationType.getEnumValue("Add"));
        assertSame(MLOperationType.SUB, MLOperationType.getEnumValue("SUB"));
        assertSame(MLRuleAction.NOTALLOWED, MLRuleAction.getRuleActionFromString("notAllowed"));
    }

    @Test
    public void unknownValuesFallBack() {
        // For an unknown name or code 9, the data type falls back to STRING. An unknown operation
        // name falls back to SET, but operation code 0 gives null. An unknown rule action throws
        // instead.
        assertSame(MLAttributeDataType.STRING, MLAttributeDataType.getEnumValue("text"));
        assertSame(MLAttributeDataType.STRING, MLAttributeDataType.getEnumValue(9));
        assertSame(MLOperationType.SET, MLOperationType.getEnumValue("multiply"));
        assertNull(MLOperationType.getEnumValue(0));
        assertThrows(IllegalArgumentException.class, () -> MLRuleAction.getRuleActionFromString("optional"));
    }
}
