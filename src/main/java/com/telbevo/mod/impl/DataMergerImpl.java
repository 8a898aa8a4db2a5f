/*
 * Applies change requests to attribute values. Each delta is first checked against a fixed set of
 * rules, then matched by id to its base attribute, and its text value is combined with the base's
 * value according to the base's data type and the delta's operation. The result is written back
 * into the same base object through setValue, so callers see the change in place.
 * mergeAttributeList sorts both lists by id, checks that they pair up one to one, and runs the
 * single-attribute merge on each pair. A single shared instance holds the RuleEngineImpl that
 * createDefaultRules fills once at construction.
 */
package com.telbevo.mod.impl;

import com.telbevo.mod.core.domain.MLAttributeDataType;
import com.telbevo.mod.core.domain.MLBase;
import com.telbevo.mod.core.domain.MLDelta;
import com.telbevo.mod.core.domain.MLException;
import com.telbevo.mod.core.domain.MLOperationType;
import com.telbevo.mod.core.domain.MLRuleAction;
import com.telbevo.mod.core.domain.RuleState;
import com.telbevo.mod.interfaces.DataMerger;
import com.telbevo.mod.interfaces.RuleEngine;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataMergerImpl implements DataMerger {

    /**
     * Shared instance, built lazily by getInstance.
     */
    private static DataMerger s_Instance;
    private RuleEngine m_RuleEngine;

    protected final Log log = LogFactory.getLog(getClass());

    /**
     * Private, so instances come only from getInstance; the default rules are registered here
     * before any merge validates against them.
     */
    private DataMergerImpl() {
        m_RuleEngine = new RuleEngineImpl();
        createDefaultRules();
    }

    /**
     * The first call builds the instance and its rules, and later calls return that same object.
     */
    public static DataMerger getInstance() {
        if (s_Instance == null) {
            s_Instance = new DataMergerImpl();
        }

        return s_Instance;
    }

    /**
     * Validates the delta alone against every registered rule, then requires its id to equal the
     * base's before merging. The base is changed in place and returned, so the result is the
     * argument itself.
     */
    @Override
    public MLBase mergeAttribute(MLBase base, MLDelta delta_attribute) throws MLException {

        // The rule engine takes a list, so the single delta is wrapped in a one-element list.
        List<MLDelta> attrList = new ArrayList<MLDelta>();
        attrList.add(delta_attribute);
        if (!validateDefaultRules(attrList)) {
            log.error("RULE_VALIDATION_FAILED");
            throw new MLException("RULE_VALIDATION_FAILED");
        }

        // Ids are compared only after the rules pass, so a delta that breaks a rule reports
        // RULE_VALIDATION_FAILED even when its id also differs.
        if (base.getId() == delta_attribute.getId()) {
            performAttributeMerge(base, delta_attribute.getValue(), delta_attribute.getOpType());
        } else {
            log.error("DELTA_PARAM_MISSING");
            throw new MLException("DELTA_PARAM_MISSING");
        }

        return base;

    }

    /**
     * Pairs bases with deltas by id and merges each pair; the sort reorders both input lists in
     * place. For example, bases with ids [3, 1] and deltas with ids [1, 3] both become [1, 3], so
     * base 1 meets delta 1. Merging stops at the first failing pair, and bases merged before it
     * stay changed.
     */
    @Override
    public List<? extends MLBase> mergeAttributeList(List<? extends MLBase> list,
        List<? extends MLDelta> delta_attributeList)
        throws MLException {

        Comparator<MLBase> baseComparator = new Comparator<MLBase>() {

            @Override
            public int compare(MLBase arg0, MLBase arg1) {
                // Comparing with < and > instead of subtracting ids keeps far-apart ids of
                // opposite sign from overflowing into the wrong sign.
                return arg0.getId() < arg1.getId() ? -1 : arg0.getId() > arg1.getId() ? 1 : 0;
            }

        };

        Comparator<MLDelta> deltaComparator = new Comparator<MLDelta>() {

            @Override
            public int compare(MLDelta arg0, MLDelta arg1) {
                return arg0.getId() < arg1.getId() ? -1 : arg0.getId() > arg1.getId() ? 1 : 0;
            }

        };

        // both lists are sorted by id so that entries pair up by index
        Collections.sort(list, baseComparator);

        Collections.sort(delta_attributeList, deltaComparator);

        List<MLBase> mergedList = new ArrayList<MLBase>();

        // Validation depends on both lists being sorted first, since it compares ids position by
        // position.
        if (validateListData(list, delta_attributeList)) {

            int size = list.size();

            for (int i = 0; i < size; i++) {

                // mergeAttribute returns the base it was given, so the result list holds the same
                // objects as the input, in id order.
                mergedList.add(mergeAttribute(list.get(i), delta_attributeList.get(i)));

            }

            return mergedList;
        }
        log.error("BASE_DELTA_PARAM_MISMATCH");
        throw new MLException("BASE_DELTA_PARAM_MISMATCH");
    }

    /**
     * Returns true only when both lists have the same length and each position holds equal ids.
     * Two empty lists pass, and duplicate ids pass as long as they line up, for example [1, 1]
     * against [1, 1].
     */
    private boolean validateListData(List<? extends MLBase> sortedlist, List<? extends MLDelta> sortedDeltaList) {

        boolean isValid = true;

        if (sortedlist.size() != sortedDeltaList.size()) return false;

        int size = sortedlist.size();
        for (int i = 0; i < size; i++) {
            if (sortedlist.get(i).getId() != sortedDeltaList.get(i).getId()) {
                isValid = false;
                break;
            }
        }

        return isValid;
    }

    /**
     * Picks the branch by the base's data type, not the delta's, and builds the new value as text.
     * mergedVal stays null when the operation does nothing for that type.
     */
    private void performAttributeMerge(MLBase base, String delta, MLOperationType opType) throws MLException {

        String mergedVal = null;

        switch (base.getDataType()) {

        case STRING:
            // Strings only support replacement, whatever the operation other than NONE and CANCEL.
            if (opType != MLOperationType.NONE && opType != MLOperationType.CANCEL) {
                mergedVal = performSet(base.getValue(), delta);
            }
            break;
        case DATE:
            Date date = null;
            // The base value is parsed with the base's own DateFormat before the operation is
            // looked at, so an unparsable base throws UNPARSABLE_DATE_FORMAT even for NONE or
            // CANCEL.
            DateFormat formatter = base.getDateFormat();
            try {
                date = formatter.parse(base.getValue());
            } catch (ParseException e) {
                log.error(e.getLocalizedMessage());
                throw new MLException("UNPARSABLE_DATE_FORMAT");
            }
            if (opType == MLOperationType.ADD) {
                // For ADD and SUB the delta is a whole number of days, not a date; non-numeric
                // text throws NumberFormatException, which is not wrapped in MLException.
                int days = Integer.parseInt(delta);
                mergedVal = performAdd(date, formatter, days);

            } else if (opType == MLOperationType.SUB) {
                int days = Integer.parseInt(delta);
                mergedVal = performSub(date, formatter, days);

            } else if (opType == MLOperationType.SET) {

                // For SET the delta must be a full date in the same pattern as the base.
                Date deltaDate = null;
                try {
                    deltaDate = formatter.parse(delta);
                } catch (ParseException e) {
                    log.error(e.getLocalizedMessage());
                    throw new MLException("UNPARSABLE_DATE_FORMAT");
                }
                mergedVal = performSet(deltaDate, formatter);

            }
            break;
        case BOOLEAN:
            // Boolean.parseBoolean gives true only for "true" in any letter case; any other text,
            // null included, gives false.
            boolean deltaVal = Boolean.parseBoolean(delta);
            boolean baseVal = Boolean.parseBoolean(base.getValue());
            if (opType != MLOperationType.NONE && opType != MLOperationType.CANCEL) {
                mergedVal = performSet(baseVal, deltaVal);
            }

            break;

        case INTEGER:
        case NUMERIC:
            // NUMERIC shares the integer path, so both values must be whole-number text. For
            // example, base "10" with delta "3" and SUB gives "7".
            int val = Integer.parseInt(base.getValue());
            int del = Integer.parseInt(delta);
            if (opType == MLOperationType.ADD) {
                mergedVal = performAdd(val, del);
            } else if (opType == MLOperationType.SUB) {

                mergedVal = performSub(val, del);

            } else if (opType == MLOperationType.SET) {

                mergedVal = performSet(val, del);

            }
            break;
        case DOUBLE:
            // For example, base "2.5" with ADD "1" gives "3.5". Double.toString writes the result,
            // so whole results keep a trailing ".0".
            double dval = Double.parseDouble(base.getValue());
            double delVal = Double.parseDouble(delta);
            if (opType == MLOperationType.ADD) {
                mergedVal = performAdd(dval, delVal);
            } else if (opType == MLOperationType.SUB) {

                mergedVal = performSub(dval, delVal);

            } else if (opType == MLOperationType.SET) {

                mergedVal = performSet(dval, delVal);

            }
            break;
        }

        // Only a produced value is written back, so NONE, CANCEL and any operation a type has no
        // branch for leave the base untouched.
        if (mergedVal != null) base.setValue(mergedVal);

    }

    /**
     * Java int addition wraps on overflow, so 2147483647 + 1 gives "-2147483648".
     */
    private String performAdd(int value, int delta) {
        return Integer.toString(value + delta);
    }

    private String performAdd(double value, double delta) {
        return Double.toString(value + delta);
    }

    /**
     * Calendar rolls over month and year ends, so adding 3 days to the 30th of a 31-day month
     * gives the 2nd of the next month. It uses the default time zone and locale.
     */
    private String performAdd(Date dateVal, DateFormat dateFormat, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(dateVal);
        c.add(Calendar.DATE, days);
        return dateFormat.format(c.getTime());
    }

    private String performSub(int value, int delta) {
        return Integer.toString(value - delta);
    }

    private String performSub(double value, double delta) {
        return Double.toString(value - delta);
    }

    /**
     * Subtracts by adding the negated day count, so a negative delta moves the date forward.
     */
    private String performSub(Date dateVal, DateFormat dateFormat, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(dateVal);
        c.add(Calendar.DATE, -days);
        return dateFormat.format(c.getTime());
    }

    /**
     * Round-trips the parsed delta through the base's formatter, so the stored text follows the
     * base's pattern rather than the delta's exact spelling.
     */
    private String performSet(Date dateVal, DateFormat dateFormat) {
        Calendar c = Calendar.getInstance();
        c.setTime(dateVal);
        return dateFormat.format(c.getTime());
    }

    /**
     * Every performSet overload ignores the current value and returns the delta as text; the first
     * parameter only selects the overload.
     */
    private String performSet(int value, int delta) {
        return Integer.toString(delta);
    }

    private String performSet(double value, double delta) {
        return Double.toString(delta);
    }

    private String performSet(String value, String delta) {
        return delta;
    }

    private String performSet(boolean value, boolean delta) {
        return Boolean.toString(delta);
    }

    /**
     * Attribute id 0 makes each state apply to every attribute. The STRING and BOOLEAN rules
     * reject ADD and SUB on deltas that declare those types, because performAttributeMerge would
     * treat such operations as a plain replace.
     */
    private void createDefaultRules() {
        // rule 1 : setting a date field is allowed
        RuleState aos1 = new RuleState(0, MLOperationType.SET, MLAttributeDataType.DATE);
        m_RuleEngine.addRule(aos1, MLRuleAction.ALLOWED);

        // rule 2 : a String attribute can be neither added to nor subtracted
        // from
        RuleState aos2 = new RuleState(0, MLOperationType.ADD, MLAttributeDataType.STRING);
        RuleState aos3 = new RuleState(0, MLOperationType.SUB, MLAttributeDataType.STRING);

        List<RuleState> aosList = new ArrayList<RuleState>();
        aosList.add(aos2);
        aosList.add(aos3);

        m_RuleEngine.addRule(aosList, MLRuleAction.NOTALLOWED);

        // rule 3 : a Boolean attribute can be neither added to nor subtracted
        // from

        RuleState aos4 = new RuleState(0, MLOperationType.ADD, MLAttributeDataType.BOOLEAN);
        RuleState aos5 = new RuleState(0, MLOperationType.SUB, MLAttributeDataType.BOOLEAN);

        List<RuleState> aosList2 = new ArrayList<RuleState>();
        aosList2.add(aos4);
        aosList2.add(aos5);
        m_RuleEngine.addRule(aosList2, MLRuleAction.NOTALLOWED);

    }

    /**
     * Returns false at the first registered rule the deltas break. Rules are tried in the engine's
     * map order, which does not change the result.
     */
    private boolean validateDefaultRules(List<MLDelta> delta_attributeList) // validate delta list.
    {
        boolean isValid = true;

        List<UUID> ruleIds = m_RuleEngine.getAllRuleIds();
        for (UUID ruleId : ruleIds) {
            if (!m_RuleEngine.validateRule(ruleId, delta_attributeList)) {
                isValid = false;
                break;
            }
        }
        return isValid;
    }

}
