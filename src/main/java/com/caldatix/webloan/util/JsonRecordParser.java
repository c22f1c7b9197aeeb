/*
 * Turns JSON arrays into lists of flat string maps, one map per array element, each with a fixed
 * key set for its record kind. Each parse method walks its JSONArray by index and reads a fixed
 * list of keys from every element with optString. It stores them in a fresh HashMap appended to a
 * new list, so callers look fields up by string key and never handle org.json types afterwards.
 * Most stored keys equal their source keys, but a few methods rename a field, so the key a caller
 * must use is the first argument to put, not the JSON name. The methods share no state and can be
 * called in any order; appendPayeeList instead fills a caller-owned list, and parseSummary reads a
 * single object with no per-record error handling.
 */
package com.caldatix.webloan.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts JSON records into Maps of string fields.
 * Missing fields are stored as empty strings; records that cannot be read are skipped.
 */
public class JsonRecordParser {

    /**
     * Builds one eight-key map per transaction element, in array order; a list of n readable
     * objects yields n maps, and an element that is not an object yields none while the loop goes
     * on with the next index.
     */
    public static ArrayList<Map<String, String>> parseTransactionList(JSONArray jarr) {
        ArrayList<Map<String, String>> transList = new ArrayList<>();
        // A null array throws NullPointerException here; an empty array returns an empty list.
        for (int i = 0; i < jarr.length(); i++) {
            try {
                // getJSONObject throws JSONException when element i is not an object, e.g. a
                // string or a nested array, which jumps to the catch before any put runs, so no
                // partial map ever reaches the list.
                JSONObject record = jarr.getJSONObject(i);
                Map<String, String> field = new HashMap<>();
                // optString with a default returns the empty string for an absent key and converts
                // non-string values with toString, so a numeric 1500.5 is stored as "1500.5";
                // callers must parse numbers and dates themselves.
                field.put("TxnTimeStamp", record.optString("TxnTimeStamp", ""));
                field.put("TransactionSummary", record.optString("TransactionSummary", ""));
                // Source and stored keys differ here: callers must read this value as
                // TargetAccountNumber.
                field.put("TargetAccountNumber", record.optString("BOCFTargetAccountCardNo", ""));
                field.put("TargetAccountName", record.optString("TargetAccountName", ""));
                field.put("Amount", record.optString("Amount", ""));
                field.put("LoanFlag", record.optString("LoanFlag", ""));
                field.put("TxnChannel", record.optString("TxnChannel", ""));
                field.put("Balance", record.optString("Balance", ""));
                transList.add(field);
            } catch (JSONException e) {
                // The failure is only printed; the caller gets no count of skipped elements, so
                // comparing the list size with jarr.length() is the only way to detect them.
                e.printStackTrace();
            }
        }
        // Each call builds a fresh list of fresh maps, so callers may change them without
        // affecting later calls.
        return transList;
    }

    /**
     * Returns one ten-key map per contract element, in array order.
     */
    public static ArrayList<Map<String, String>> parseContractList(JSONArray jarr) {
        ArrayList<Map<String, String>> productList = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            try {
                JSONObject record = jarr.getJSONObject(i);
                Map<String, String> field = new HashMap<>();
                // CtrctRefNbr, CcyCode and ValueDate are stored under the same names in the
                // uplift, payer, draw and account maps, so callers can match records across those
                // lists by these keys.
                field.put("CtrctRefNbr", record.optString("CtrctRefNbr", ""));
                field.put("CcyCode", record.optString("CcyCode", ""));
                field.put("PrincipalAmt", record.optString("PrincipalAmt", ""));
                field.put("InterestRate", record.optString("InterestRate", ""));
                field.put("StoreTerm", record.optString("StoreTerm", ""));
                field.put("ValueDate", record.optString("ValueDate", ""));
                field.put("MaturityDate", record.optString("MaturityDate", ""));
                field.put("TimSubAcType", record.optString("TimSubAcType", ""));
                field.put("AcNo", record.optString("AcNo", ""));
                field.put("BalType", record.optString("BalType", ""));
                productList.add(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return productList;
    }

    /**
     * Returns one seventeen-key map per time deposit element.
     */
    public static ArrayList<Map<String, String>> parseTimeDepositList(JSONArray jarr) {
        ArrayList<Map<String, String>> productList = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            try {
                JSONObject record = jarr.getJSONObject(i);
                Map<String, String> field = new HashMap<>();
                field.put("TimStoreNum", record.optString("TimStoreNum", ""));
                field.put("TimStoreProd", record.optString("TimStoreProd", ""));
                field.put("Maturity", record.optString("Maturity", ""));
                // optString treats the dotted name as one literal key, so this reads a top-level
                // field named Currency.code, not code inside a Currency object; a nested object
                // there yields the empty string.
                field.put("Currency.code", record.optString("Currency.code", ""));
                field.put("Currency.name", record.optString("Currency.name", ""));
                field.put("PrincipalAmt", record.optString("PrincipalAmt", ""));
                field.put("InterestRate", record.optString("InterestRate", ""));
                // StoreTerm.code and StoreTerm are distinct literal keys, so both entries sit side
                // by side in the map.
                field.put("StoreTerm.code", record.optString("StoreTerm.code", ""));
                field.put("StoreTerm", record.optString("StoreTerm", ""));
                field.put("ValueDate", record.optString("ValueDate", ""));
                field.put("MaturityDate", record.optString("MaturityDate", ""));
                field.put("MaturityName", record.optString("MaturityName", ""));
                field.put("AcNo", record.optString("AcNo", ""));
                field.put("CRThirdBaseAcNo", record.optString("CRThirdBaseAcNo", ""));
                field.put("CRDRCardNum", record.optString("CRDRCardNum", ""));
                field.put("FixedCall", record.optString("FixedCall", ""));
                // actype keeps its all-lowercase spelling; HashMap keys are case-sensitive, so
                // only this exact string finds it.
                field.put("actype", record.optString("actype", ""));
                productList.add(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return productList;
    }

    /**
     * Returns one four-key map per notice element.
     */
    public static ArrayList<Map<String, String>> parseNoticeList(JSONArray jarr) {
        ArrayList<Map<String, String>> noticeList = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            try {
                JSONObject record = jarr.getJSONObject(i);
                Map<String, String> field = new HashMap<>();
                // Read from NoticeSubject but stored under NoticeSubjec, so callers must look the
                // subject up as NoticeSubjec.
                field.put("NoticeSubjec", record.optString("NoticeSubject", ""));
                field.put("NoticeContent", record.optString("NoticeContent", ""));
                field.put("EffectiveDate", record.optString("EffectiveDate", ""));
                field.put("ExpireDate", record.optString("ExpireDate", ""));
                noticeList.add(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return noticeList;
    }

    /**
     * Returns one map per booked uplift element, carrying contract, payer, tenor, uplift and
     * account fields under twenty-five distinct keys.
     */
    public static ArrayList<Map<String, String>> parseBookedUpliftList(JSONArray jarr) {
        ArrayList<Map<String, String>> transList = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            try {
                JSONObject record = jarr.getJSONObject(i);
                Map<String, String> field = new HashMap<>();
                field.put("CtrctRefNbr", record.optString("CtrctRefNbr", ""));
                field.put("TrsActNo", record.optString("TrsActNo", ""));
                field.put("PayerAcNo", record.optString("PayerAcNo", ""));
                field.put("PayerAccountNo", record.optString("PayerAccountNo", ""));
                field.put("PayerPassbookNo", record.optString("PayerPassbookNo", ""));
                field.put("PayerCardNum", record.optString("PayerCardNum", ""));
                field.put("PayerVoucher", record.optString("PayerVoucher", ""));
                field.put("PayerDeptId", record.optString("PayerDeptId", ""));
                field.put("TenorCode", record.optString("TenorCode", ""));
                // Reads the literal key TenorCode.name and stores it as TenorCodename, so the
                // tenor code and its name sit under TenorCode and TenorCodename.
                field.put("TenorCodename", record.optString("TenorCode.name", ""));
                field.put("ValueDate", record.optString("ValueDate", ""));
                field.put("CcyCode", record.optString("CcyCode", ""));
                field.put("BookedUpliftAmt", record.optString("BookedUpliftAmt", ""));
                field.put("BookedUpliftDate", record.optString("BookedUpliftDate", ""));
                field.put("BookedUpliftAcct", record.optString("BookedUpliftAcct", ""));
                field.put("BookedUpliftCard", record.optString("BookedUpliftCard", ""));
                field.put("VerNum", record.optString("VerNum", ""));
                field.put("BookedUpliftSeq", record.optString("BookedUpliftSeq", ""));
                field.put("Amount", record.optString("Amount", ""));
                field.put("AcNo", record.optString("AcNo", ""));
                field.put("SubAcType", record.optString("SubAcType", ""));
                field.put("ClientNo", record.optString("ClientNo", ""));
                field.put("BalType", record.optString("BalType", ""));
                field.put("NoticeNo", record.optString("NoticeNo", ""));
                field.put("AvailableAmt", record.optString("AvailableAmt", ""));
                transList.add(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return transList;
    }

    /**
     * Returns one map per payer record; its keys overlap parseBookedUpliftList but omit TrsActNo,
     * NoticeNo and the uplift date, account and card fields, and add PrincipalAmt.
     */
    public static ArrayList<Map<String, String>> parsePayerRecordList(JSONArray jarr) {
        ArrayList<Map<String, String>> transList = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            try {
                JSONObject record = jarr.getJSONObject(i);
                Map<String, String> field = new HashMap<>();
                field.put("CtrctRefNbr", record.optString("CtrctRefNbr", ""));
                field.put("PayerAcNo", record.optString("PayerAcNo", ""));
                field.put("PayerAccountNo", record.optString("PayerAccountNo", ""));
                field.put("PayerDeptId", record.optString("PayerDeptId", ""));
                field.put("PayerPassbookNo", record.optString("PayerPassbookNo", ""));
                field.put("PayerCardNum", record.optString("PayerCardNum", ""));
                field.put("PayerVoucher", record.optString("PayerVoucher", ""));
                // PayerDeptId is put again from the same source key; the second put replaces the
                // first with an equal value, so each map holds twenty-one distinct keys from
                // twenty-two puts.
                field.put("PayerDeptId", record.optString("PayerDeptId", ""));
                field.put("TenorCode", record.optString("TenorCode", ""));
                field.put("TenorCodename", record.optString("TenorCode.name", ""));
                field.put("ValueDate", record.optString("ValueDate", ""));
                field.put("CcyCode", record.optString("CcyCode", ""));
                field.put("BookedUpliftAmt", record.optString("BookedUpliftAmt", ""));
                field.put("VerNum", record.optString("VerNum", ""));
                field.put("BookedUpliftSeq", record.optString("BookedUpliftSeq", ""));
                field.put("Amount", record.optString("Amount", ""));
                field.put("AcNo", record.optString("AcNo", ""));
                field.put("SubAcType", record.optString("SubAcType", ""));
                field.put("ClientNo", record.optString("ClientNo", ""));
                field.put("BalType", record.optString("BalType", ""));
                field.put("AvailableAmt", record.optString("AvailableAmt", ""));
                field.put("PrincipalAmt", record.optString("PrincipalAmt", ""));
                transList.add(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return transList;
    }

    /**
     * Returns one nine-key map per draw element, in array order.
     */
    public static ArrayList<Map<String, String>> parseDrawRecordList(JSONArray jarr) {
        ArrayList<Map<String, String>> transList = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            try {
                JSONObject record = jarr.getJSONObject(i);
                Map<String, String> field = new HashMap<>();
                field.put("CtrctRefNbr", record.optString("CtrctRefNbr", ""));
                field.put("CcyCode", record.optString("CcyCode", ""));
                field.put("PrincipalAmt", record.optString("PrincipalAmt", ""));
                field.put("AvailableAmt", record.optString("AvailableAmt", ""));
                field.put("TenorCode", record.optString("TenorCode", ""));
                // The tenor name here comes from TenorName, not the literal TenorCode.name read by
                // the uplift and payer parsers, yet it is stored under the same TenorCodename key,
                // so callers read all three lists the same way.
                field.put("TenorCodename", record.optString("TenorName", ""));
                field.put("ValueDate", record.optString("ValueDate", ""));
                field.put("DrawAmount", record.optString("DrawAmount", ""));
                field.put("BaseAcNo", record.optString("BaseAcNo", ""));
                transList.add(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return transList;
    }

    /**
     * Returns one map per payee element; twenty-one puts produce seventeen distinct keys because
     * four of them repeat earlier keys.
     */
    public static ArrayList<Map<String, String>> parsePayeeList(JSONArray jarr) {
        ArrayList<Map<String, String>> payeeList = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            try {
                JSONObject record = jarr.getJSONObject(i);
                Map<String, String> field = new HashMap<>();
                field.put("PayeeAcName", record.optString("PayeeAcName", ""));
                field.put("PayeeAcNo", record.optString("PayeeAcNo", ""));
                field.put("SysFlag", record.optString("SysFlag", ""));
                field.put("DeptNameAlias", record.optString("DeptNameAlias", ""));
                field.put("BankName", record.optString("BankName", ""));
                field.put("ProvinceName", record.optString("ProvinceName", ""));
                field.put("CityName", record.optString("CityName", ""));
                field.put("LName", record.optString("LName", ""));
                field.put("PayeeBankId", record.optString("PayeeBankId", ""));
                field.put("ProvinceCode", record.optString("ProvinceCode", ""));
                field.put("CityCode", record.optString("CityCode", ""));
                // ProvinceName and CityName are read again from the same keys, as are PayeeAcNo
                // and PayeeAcName below; each repeat overwrites with an equal value, so the map
                // size stays seventeen.
                field.put("ProvinceName", record.optString("ProvinceName", ""));
                field.put("CityName", record.optString("CityName", ""));
                field.put("PayeeBankName", record.optString("PayeeBankName", ""));
                field.put("UnionDeptId", record.optString("UnionDeptId", ""));
                field.put("DrecCode", record.optString("DrecCode", ""));
                field.put("PayeeAcNo", record.optString("PayeeAcNo", ""));
                field.put("PayeeAcName", record.optString("PayeeAcName", ""));
                field.put("UnionDeptName", record.optString("UnionDeptName", ""));
                // payeeacAlias keeps its lowercase-initial spelling; a lookup with any other
                // casing returns null.
                field.put("payeeacAlias", record.optString("payeeacAlias", ""));
                field.put("WhiteFlag", record.optString("WhiteFlag", ""));
                payeeList.add(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return payeeList;
    }

    /**
     * Appends payee records from a JSONArray into an existing list.
     */
    public static void appendPayeeList(JSONArray jarr, ArrayList<Map<String, String>> targetList) {
        // Uses the same seventeen keys as parsePayeeList, so both methods' results share one key
        // set; new maps land after whatever targetList already holds, e.g. three existing maps
        // plus two readable elements leave five. A null targetList throws NullPointerException at
        // the first add, but an empty jarr returns without touching it.
        for (int i = 0; i < jarr.length(); i++) {
            try {
                JSONObject record = jarr.getJSONObject(i);
                Map<String, String> field = new HashMap<>();
                field.put("PayeeAcName", record.optString("PayeeAcName", ""));
                field.put("PayeeAcNo", record.optString("PayeeAcNo", ""));
                field.put("SysFlag", record.optString("SysFlag", ""));
                field.put("DeptNameAlias", record.optString("DeptNameAlias", ""));
                field.put("BankName", record.optString("BankName", ""));
                field.put("ProvinceName", record.optString("ProvinceName", ""));
                field.put("CityName", record.optString("CityName", ""));
                field.put("LName", record.optString("LName", ""));
                field.put("PayeeBankId", record.optString("PayeeBankId", ""));
                field.put("ProvinceCode", record.optString("ProvinceCode", ""));
                field.put("CityCode", record.optString("CityCode", ""));
                field.put("ProvinceName", record.optString("ProvinceName", ""));
                field.put("CityName", record.optString("CityName", ""));
                field.put("PayeeBankName", record.optString("PayeeBankName", ""));
                field.put("UnionDeptId", record.optString("UnionDeptId", ""));
                field.put("DrecCode", record.optString("DrecCode", ""));
                field.put("PayeeAcNo", record.optString("PayeeAcNo", ""));
                field.put("PayeeAcName", record.optString("PayeeAcName", ""));
                field.put("UnionDeptName", record.optString("UnionDeptName", ""));
                field.put("payeeacAlias", record.optString("payeeacAlias", ""));
                field.put("WhiteFlag", record.optString("WhiteFlag", ""));
                targetList.add(field);
            } catch (JSONException e) {
                // Maps appended for earlier elements stay in targetList when a later element
                // fails; nothing is rolled back.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a two-key map per device element, storing DeviceId under MachineInfo and
     * DeviceNaliAs under its own name.
     */
    public static ArrayList<Map<String, String>> parseDeviceList(JSONArray jarr) {
        ArrayList<Map<String, String>> phoneList = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            try {
                JSONObject record = jarr.getJSONObject(i);
                Map<String, String> field = new HashMap<>();
                field.put("MachineInfo", record.optString("DeviceId", ""));
                field.put("DeviceNaliAs", record.optString("DeviceNaliAs", ""));
                phoneList.add(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return phoneList;
    }

    /**
     * Reads six keys from a single object with no try block, since optString with a default does
     * not throw for absent keys; a null summaryJson throws NullPointerException at the first call.
     */
    public static Map<String, String> parseSummary(JSONObject summaryJson) {
        Map<String, String> summary = new HashMap<>();
        summary.put("SumCount", summaryJson.optString("SumCount", ""));
        summary.put("TransDate", summaryJson.optString("TransDate", ""));
        summary.put("JnlNo", summaryJson.optString("JnlNo", ""));
        summary.put("Amount", summaryJson.optString("Amount", ""));
        summary.put("PayerAcNo", summaryJson.optString("PayerAcNo", ""));
        summary.put("TransCode", summaryJson.optString("TransCode", ""));
        return summary;
    }

    /**
     * Returns one seventeen-key map per account element; terms arrive as Term and TermType and
     * balances as Balance and AvailBal, unlike StoreTerm and AvailableAmt in the other parsers, so
     * lookups written for those maps find null here.
     */
    public static ArrayList<Map<String, String>> parseAccountList(JSONArray jarr) {
        ArrayList<Map<String, String>> accountList = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            try {
                JSONObject record = jarr.getJSONObject(i);
                Map<String, String> field = new HashMap<>();
                field.put("AcNo", record.optString("AcNo", ""));
                field.put("SubAcType", record.optString("SubAcType", ""));
                field.put("CtrctRefNbr", record.optString("CtrctRefNbr", ""));
                field.put("CcyCode", record.optString("CcyCode", ""));
                field.put("Term", record.optString("Term", ""));
                field.put("TermType", record.optString("TermType", ""));
                field.put("ValueDate", record.optString("ValueDate", ""));
                field.put("MaturityDate", record.optString("MaturityDate", ""));
                field.put("PrincipalAmt", record.optString("PrincipalAmt", ""));
                field.put("InterestRate", record.optString("InterestRate", ""));
                field.put("FixedCall", record.optString("FixedCall", ""));
                field.put("BalType", record.optString("BalType", ""));
                field.put("ClientNo", record.optString("ClientNo", ""));
                field.put("Balance", record.optString("Balance", ""));
                field.put("AvailBal", record.optString("AvailBal", ""));
                field.put("AcState", record.optString("AcState", ""));
                field.put("DepositType", record.optString("DepositType", ""));
                accountList.add(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return accountList;
    }

    /**
     * Returns eight-key transfer maps in a list typed ArrayList<HashMap>, unlike the Map-typed
     * lists above; generics are invariant, so the result cannot be assigned to
     * ArrayList<Map<String, String>> without a copy or cast.
     */
    public static ArrayList<HashMap<String, String>> parseTransferList(JSONArray jarr) {
        ArrayList<HashMap<String, String>> transList = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            try {
                JSONObject record = jarr.getJSONObject(i);
                // Declared as HashMap to match the element type of transList.
                HashMap<String, String> field = new HashMap<>();
                field.put("ResCode", record.optString("ResCode", ""));
                field.put("Amount", record.optString("Amount", ""));
                field.put("TrsDate", record.optString("TrsDate", ""));
                field.put("InterAcName", record.optString("InterAcName", ""));
                field.put("PayeeTel", record.optString("PayeeTel", ""));
                field.put("PayeeName", record.optString("PayeeName", ""));
                field.put("JnlState", record.optString("JnlState", ""));
                field.put("InterAcNo", record.optString("InterAcNo", ""));
                transList.add(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return transList;
    }

    /**
     * Returns ten-key ledger maps whose keys mix mixed-case and upper snake case exactly as in the
     * JSON, e.g. TRAN_AMT beside TranDate, so each must be matched with its exact spelling.
     */
    public static ArrayList<HashMap<String, String>> parseLedgerRecords(JSONArray jarr) {
        ArrayList<HashMap<String, String>> transList = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            try {
                JSONObject record = jarr.getJSONObject(i);
                HashMap<String, String> field = new HashMap<>();
                field.put("CcyCode", record.optString("CcyCode", ""));
                field.put("CONTRA_BRANCH", record.optString("CONTRA_BRANCH", ""));
                field.put("TranDate", record.optString("TranDate", ""));
                field.put("ACTUAL_BAL", record.optString("ACTUAL_BAL", ""));
                field.put("CLIENT_NAME", record.optString("CLIENT_NAME", ""));
                field.put("CONTRA_ACCT", record.optString("CONTRA_ACCT", ""));
                field.put("TRAN_AMT", record.optString("TRAN_AMT", ""));
                field.put("REF_NO_CBS", record.optString("REF_NO_CBS", ""));
                field.put("CONTRA_NAME", record.optString("CONTRA_NAME", ""));
                field.put("RefNo", record.optString("RefNo", ""));
                transList.add(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return transList;
    }

    /**
     * Reads the same ten keys into the same stored keys as parseLedgerRecords, so for equal input
     * both return lists of equal maps.
     */
    public static ArrayList<HashMap<String, String>> parseLedgerRecordsAlt(JSONArray jarr) {
        ArrayList<HashMap<String, String>> transList = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            try {
                JSONObject record = jarr.getJSONObject(i);
                HashMap<String, String> field = new HashMap<>();
                field.put("CcyCode", record.optString("CcyCode", ""));
                field.put("CONTRA_BRANCH", record.optString("CONTRA_BRANCH", ""));
                field.put("TranDate", record.optString("TranDate", ""));
                field.put("ACTUAL_BAL", record.optString("ACTUAL_BAL", ""));
                field.put("CLIENT_NAME", record.optString("CLIENT_NAME", ""));
                field.put("CONTRA_ACCT", record.optString("CONTRA_ACCT", ""));
                field.put("TRAN_AMT", record.optString("TRAN_AMT", ""));
                field.put("REF_NO_CBS", record.optString("REF_NO_CBS", ""));
                field.put("CONTRA_NAME", record.optString("CONTRA_NAME", ""));
                field.put("RefNo", record.optString("RefNo", ""));
                transList.add(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return transList;
    }
}
