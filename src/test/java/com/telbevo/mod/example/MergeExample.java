package com.telbevo.mod.example;

import com.telbevo.mod.core.domain.MLAttribute;
import com.telbevo.mod.core.domain.MLAttributeDataType;
import com.telbevo.mod.core.domain.MLAttributeDelta;
import com.telbevo.mod.core.domain.MLException;
import com.telbevo.mod.core.domain.MLOperationType;
import com.telbevo.mod.impl.DataMergerImpl;

import java.text.SimpleDateFormat;

/**
 * The README's example: merges one delta into one attribute and prints the merged value, or the
 * error code when the merge is refused.
 * Arguments: data type, base value, operation, delta value, and for DATE a date pattern.
 */
public class MergeExample {

    public static void main(String[] args) {
        if (args.length < 4) {
            System.err.println("usage: DATATYPE BASE OPERATION DELTA [DATE_PATTERN]");
            System.exit(2);
        }
        // Unrecognised type or operation names fall back to STRING and SET rather than failing, so
        // a typo still merges.
        MLAttributeDataType dataType = MLAttributeDataType.getEnumValue(args[0]);
        MLOperationType opType = MLOperationType.getEnumValue(args[2]);
        // The date pattern is only attached when a fifth argument is given.
        MLAttribute base = args.length > 4
            ? new MLAttribute(1, "example", args[1], dataType, new SimpleDateFormat(args[4]))
            : new MLAttribute(1, "example", args[1], dataType);
        // The delta carries the base's id 1. A different id would be refused with
        // DELTA_PARAM_MISSING.
        MLAttributeDelta delta = new MLAttributeDelta(1, opType, dataType, args[3]);
        try {
            System.out.println(DataMergerImpl.getInstance().mergeAttribute(base, delta).getValue());
        } catch (MLException e) {
            // The message of a refusal is the error code itself, such as RULE_VALIDATION_FAILED.
            System.out.println(e.getMessage());
        }
    }
}
