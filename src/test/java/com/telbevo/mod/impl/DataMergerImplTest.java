/*
 * Runs the singleton merger through single-attribute merges and list merges. The merge helper
 * pairs a base and a delta with the same id and type and returns the merged value. The refusal
 * helper expects an MLException and returns its message, which carries the error code. The tests
 * fix the arithmetic for each data type, what SET, NONE and CANCEL do, the refusal codes, and that
 * a refused merge leaves the base unchanged.
 */
package com.telbevo.mod.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.telbevo.mod.core.domain.MLAttribute;
import com.telbevo.mod.core.domain.MLAttributeDataType;
import com.telbevo.mod.core.domain.MLAttributeDelta;
import com.telbevo.mod.core.domain.MLBase;
import com.telbevo.mod.core.domain.MLDelta;
import com.telbevo.mod.core.domain.MLException;
import com.telbevo.mod.core.domain.MLOperationType;
import com.telbevo.mod.interfaces.DataMerger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DataMergerImplTest {

    private final DataMerger m_Merger = DataMergerImpl.getInstance();

    /**
     * Both sides always use id 1, so the id check passes. The yyyy-MM-dd format is passed for
     * every type, and only DATE bases make use of it.
     */
    private String merge(MLAttributeDataType type, String base, MLOperationType op, String delta) throws MLException {
        return m_Merger.mergeAttribute(new MLAttribute(1, "a", base, type, new SimpleDateFormat("yyyy-MM-dd")),
            new MLAttributeDelta(1, op, type, delta)).getValue();
    }

    private String refusal(MLBase base, MLDelta delta) {
        return assertThrows(MLException.class, () -> m_Merger.mergeAttribute(base, delta)).getMessage();
    }

    @Test
    public void mergesOneAttribute() throws MLException {
        assertEquals("8", merge(MLAttributeDataType.INTEGER, "5", MLOperationType.ADD, "3"));
    }

    @Test
    public void mergesByBaseDataType() throws MLException {
        // 5.5 - 2 gives 3.5. For DATE, ADD and SUB count days: 2024-01-30 plus 3 runs past the 31
        // days of January to 2024-02-02. BOOLEAN SET normalises "TRUE" to "true".
        assertEquals("3.5", merge(MLAttributeDataType.DOUBLE, "5.5", MLOperationType.SUB, "2"));
        assertEquals("2024-02-02", merge(MLAttributeDataType.DATE, "2024-01-30", MLOperationType.ADD, "3"));
        assertEquals("2024-01-27", merge(MLAttributeDataType.DATE, "2024-01-30", MLOperationType.SUB, "3"));
        assertEquals("2024-03-01", merge(MLAttributeDataType.DATE, "2024-01-30", MLOperationType.SET, "2024-03-01"));
        assertEquals("true", merge(MLAttributeDataType.BOOLEAN, "false", MLOperationType.SET, "TRUE"));
        assertEquals("xyz", merge(MLAttributeDataType.STRING, "abc", MLOperationType.SET, "xyz"));
        // NONE and CANCEL keep the base value whatever the delta carries, even an empty or null
        // value.
        assertEquals("5", merge(MLAttributeDataType.INTEGER, "5", MLOperationType.NONE, "3"));
        assertEquals("2024-01-30", merge(MLAttributeDataType.DATE, "2024-01-30", MLOperationType.CANCEL, "3"));
        assertEquals("abc", merge(MLAttributeDataType.STRING, "abc", MLOperationType.CANCEL, ""));
        assertEquals("true", merge(MLAttributeDataType.BOOLEAN, "true", MLOperationType.NONE, null));
    }

    @Test
    public void refusesBrokenRulesIdsAndDates() {
        MLAttribute text = new MLAttribute(1, "a", "abc", MLAttributeDataType.STRING);
        // ADD on a STRING is refused by rule validation and does not fail in parsing.
        assertEquals("RULE_VALIDATION_FAILED",
            refusal(text, new MLAttributeDelta(1, MLOperationType.ADD, MLAttributeDataType.STRING, "x")));
        // The refused merge leaves the base value untouched.
        assertEquals("abc", text.getValue());
        assertEquals("RULE_VALIDATION_FAILED", refusal(new MLAttribute(1, "a", "true", MLAttributeDataType.BOOLEAN),
            new MLAttributeDelta(1, MLOperationType.SUB, MLAttributeDataType.BOOLEAN, "false")));
        // The delta id 2 does not match the base id 1, and this is reported as
        // DELTA_PARAM_MISSING.
        assertEquals("DELTA_PARAM_MISSING",
            refusal(text, new MLAttributeDelta(2, MLOperationType.SET, MLAttributeDataType.STRING, "x")));
        // The base text does not fit the yyyy-MM-dd pattern, so the date cannot be parsed before
        // any days are added.
        assertEquals("UNPARSABLE_DATE_FORMAT", refusal(
            new MLAttribute(1, "a", "30/01/2024", MLAttributeDataType.DATE, new SimpleDateFormat("yyyy-MM-dd")),
            new MLAttributeDelta(1, MLOperationType.ADD, MLAttributeDataType.DATE, "3")));
    }

    @Test
    public void mergesListsPairedById() throws MLException {
        // The bases are listed in the order id 2, then id 1, while the deltas come in the order 1,
        // 2. The assertions below expect the result ordered 1 then 2, with 1 + 4 = 5 and 10 - 3 =
        // 7.
        List<MLAttribute> bases = new ArrayList<MLAttribute>(Arrays.asList(
            new MLAttribute(2, "b", "10", MLAttributeDataType.INTEGER),
            new MLAttribute(1, "a", "1", MLAttributeDataType.INTEGER)));
        List<MLAttributeDelta> deltas = new ArrayList<MLAttributeDelta>(Arrays.asList(
            new MLAttributeDelta(1, MLOperationType.ADD, MLAttributeDataType.INTEGER, "4"),
            new MLAttributeDelta(2, MLOperationType.SUB, MLAttributeDataType.INTEGER, "3")));

        List<? extends MLBase> merged = m_Merger.mergeAttributeList(bases, deltas);

        assertEquals(2, merged.size());
        assertEquals(1, merged.get(0).getId());
        assertEquals("5", merged.get(0).getValue());
        assertEquals(2, merged.get(1).getId());
        assertEquals("7", merged.get(1).getValue());
    }

    @Test
    public void refusesMismatchedListsWithoutMerging() {
        MLAttribute base = new MLAttribute(1, "a", "1", MLAttributeDataType.INTEGER);
        MLAttributeDelta delta = new MLAttributeDelta(1, MLOperationType.ADD, MLAttributeDataType.INTEGER, "4");
        MLAttributeDelta other = new MLAttributeDelta(3, MLOperationType.ADD, MLAttributeDataType.INTEGER, "4");

        // Two cases run here. In the first there is an extra delta (id 3) with no base. In the
        // second a lone delta matches no base id. Both are refused as BASE_DELTA_PARAM_MISMATCH.
        for (List<MLAttributeDelta> deltas : Arrays.asList(Arrays.asList(delta, other), Arrays.asList(other))) {
            assertEquals("BASE_DELTA_PARAM_MISMATCH", assertThrows(MLException.class,
                () -> m_Merger.mergeAttributeList(new ArrayList<MLAttribute>(Arrays.asList(base)), deltas)).getMessage());
        }
        // In the first case delta id 1 did match, yet the base still holds "1". So the lists are
        // checked before any pair is merged.
        assertEquals("1", base.getValue());
    }
}
