/*
 * Stand-in for the company's servers, which can't be reached here: the engineers' API (login,
 * pending calls, call close, part raise, PIN change and reset), the dealers' API (Encrypt, login,
 * installation report) and the SMS gateway. One HTTP server on this machine answers every path
 * the app calls, routed by path alone, and keeps its state in memory, seeded from
 * stubs/servers.json. The SMS gateway is the one part not rebuilt: an SMS is printed and kept.
 * Tests and the start run it in-process; start() points the app at it (system property pbu.server).
 */
package com.obtazo.pbu.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyServers {
    private final HttpServer server;
    private final JSONObject data;
    private final List<String[]> sms = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> failing = new ArrayList<>();

    private CompanyServers() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "servers.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the servers on a free port and points the app's server setting at them. */
    public static CompanyServers start() throws IOException, JSONException {
        CompanyServers servers = new CompanyServers();
        System.setProperty("pbu.server", "http://127.0.0.1:" + servers.server.getAddress().getPort());
        return servers;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("pbu.server");
    }

    /** The text of the last SMS sent to the mobile number, or null. */
    public synchronized String lastSms(String mobile) {
        String text = null;
        for (String[] message : sms) {
            if (message[0].equals(mobile)) {
                text = message[1];
            }
        }
        return text;
    }

    /** From now on the path answers with a server error, as a server that is down would. */
    public synchronized void fail(String path) {
        failing.add(path);
    }

    /** What the server keeps of the task's closure, or null. */
    public synchronized JSONObject closure(String taskNumber) throws JSONException {
        return find(data.getJSONArray("tasks"), "taskNumber", taskNumber).optJSONObject("closure");
    }

    /** The stored installation report of the serial number, or null. */
    public synchronized JSONObject report(String serialNumber) throws JSONException {
        return find(data.getJSONArray("installReports"), "SLNoOfProduct", serialNumber);
    }

    /** The file attached to the installation report of the serial number, or null. */
    public synchronized byte[] attachment(String serialNumber) throws JSONException {
        JSONObject report = report(serialNumber);
        return report == null || !report.has("attachment") ? null : files.get(report.getString("id"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        String answer;
        try {
            JSONObject response = answer(path, body.isBlank() ? new JSONObject() : new JSONObject(body));
            if (response == null) {
                code = 404;
                response = new JSONObject().put("message", "No such path: " + path);
            }
            answer = response.toString();
        } catch (Exception e) {
            code = 500;
            answer = JSONObject.quote(String.valueOf(e));
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private synchronized JSONObject answer(String path, JSONObject request) throws JSONException {
        if (failing.contains(path)) {
            throw new IllegalStateException("Service unavailable");
        }
        switch (path) {
            case "/MobileApp/api/loginvalidation": return login(request);
            case "/MobileApp/api/changepassword": return changePin(request);
            case "/MobileApp/api/preforgotpassword": return findUser(request);
            case "/MobileApp/api/sendotp": return sendSms(request);
            case "/MobileApp/api/newpassword": return newPin(request);
            case "/MobileApp/api/pendingcalls": return pendingCalls(request);
            case "/PbuMobileApp/api/pendingcallsdetails": return taskDetails(request);
            case "/MobileApp/api/callclose": return closeCall(request);
            case "/PbuMobileApp/api/partcalldetails": return partCallDetails(request);
            case "/PbuMobileApp/api/partpartdetails": return partDetails(request);
            case "/MobileApp/api/newpart": return spares(request);
            case "/MobileApp/api/partrise": return raisePart(request);
            case "/api/Encrypt": return new JSONObject().put("finalResult", hash(request.optString("password_encrypt")));
            case "/mobileapp/api/login": return dealerLogin(request);
            case "/api/Db/GetDealerDetails": return dealerDetails(request);
            case "/api/Db/LoadCategories": return list("categories", "Category", "Description", "description", "ProductCode", "code");
            case "/api/Db/LoadItems": return items(request);
            case "/api/Db/GetState": return list("states", "States", "Description", "description", "State", "code");
            case "/api/Db/GetCity": return cities(request);
            case "/api/Db/GetCustType": return list("customerTypes", "CList", "CustomerDescription", "description", "ApplicationId", "id");
            case "/api/Db/LoadSourceInfo": return list("sourcesOfInfo", "SList", "Description", "description", "Value", "value");
            case "/api/Db/Validate": return validate(request);
            case "/api/Db/PutInstallReport": return putReport(request);
            case "/api/Db/UploadFile": return uploadFile(request);
            case "/api/Db/InsertAttachment": return insertAttachment(request);
            default: return null;
        }
    }

    // ---- engineers

    private JSONObject login(JSONObject request) throws JSONException {
        JSONObject user = find(data.getJSONArray("engineers"), "userName", request.optString("p_user_name"));
        if (user == null || user.getInt("pin") != request.optInt("p_tpin", -1)) {
            return new JSONObject().put("p_login_status", "Invalid user name or PIN");
        }
        return new JSONObject().put("p_login_status", "Success")
                .put("p_login_profile", user.getString("profile"))
                .put("p_user_id", String.valueOf(user.getInt("userId")))
                .put("p_mob_num", Long.parseLong(user.getString("mobile")))
                .put("p_email_id", user.getString("email"))
                .put("p_admin_user_id", String.valueOf(user.getInt("adminUserId")))
                .put("p_city", user.getString("city"));
    }

    private JSONObject changePin(JSONObject request) throws JSONException {
        JSONObject user = find(data.getJSONArray("engineers"), "userId", request.optString("p_user_id"));
        String status;
        if (user == null) {
            status = "User not found";
        } else if (user.getInt("pin") != request.optInt("p_crnt_tpin", -1)) {
            status = "Current PIN is wrong";
        } else {
            user.put("pin", request.getInt("p_new_tpin"));
            status = "PIN changed successfully";
        }
        return new JSONObject().put("password_rest_status", status);
    }

    private JSONObject findUser(JSONObject request) throws JSONException {
        JSONObject user = find(data.getJSONArray("engineers"), "userName", request.optString("p_user_name"));
        if (user == null) {
            return new JSONObject().put("p_msg", "User name not found");
        }
        return new JSONObject().put("p_user_id", String.valueOf(user.getInt("userId")))
                .put("p_mob_num", user.getString("mobile"))
                .put("p_email_id", user.getString("email"));
    }

    private JSONObject sendSms(JSONObject request) throws JSONException {
        String mobile = request.optString("mobileNumber");
        String text = "Your OTP is " + request.optString("randomecode");
        sms.add(new String[]{mobile, text});
        System.out.println("SMS to " + mobile + ": " + text);
        return new JSONObject().put("status", "sent");
    }

    private JSONObject newPin(JSONObject request) throws JSONException {
        JSONObject user = find(data.getJSONArray("engineers"), "userId", request.optString("p_user_id"));
        if (user == null || !user.getString("userName").equals(request.optString("p_user_name"))
                || !user.getString("mobile").equals(request.optString("p_mobile"))) {
            return new JSONObject().put("p_code", "E").put("p_msg", "User not found");
        }
        user.put("pin", request.getInt("p_tpin"));
        return new JSONObject().put("p_code", "S").put("p_msg", "PIN updated, please log in");
    }

    private JSONObject pendingCalls(JSONObject request) throws JSONException {
        JSONArray tasks = data.getJSONArray("tasks");
        JSONArray numbers = new JSONArray();
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject task = tasks.getJSONObject(i);
            if (String.valueOf(task.getInt("userId")).equals(request.optString("user_id")) && task.getString("status").equals("Open")) {
                numbers.put(new JSONObject().put("task_number", String.valueOf(task.getInt("taskNumber"))));
            }
        }
        return new JSONObject().put("tasNumber_dtls", numbers);
    }

    private JSONObject task(JSONObject request) throws JSONException {
        return find(data.getJSONArray("tasks"), "taskNumber", request.optString("p_task_number").trim());
    }

    private JSONObject taskDetails(JSONObject request) throws JSONException {
        JSONObject task = task(request);
        if (task == null) {
            return new JSONObject().put("status_desc", "Task not found");
        }
        // the labels are the ones the details screen strips off each field
        String details = "Task Number:-" + task.getInt("taskNumber") + "~~SLNo:-" + task.getString("serialNumber")
                + "~~Task Type:-" + task.getString("taskType") + "~~Task Status:-" + task.getString("status")
                + "~~Assigned:-" + task.getString("assignedTo") + "~~Customer:-" + task.getString("customerName")
                + "~~Address:-" + task.getString("address") + "~~Assigned:-" + task.getString("city")
                + "~~Summary:-" + task.getString("summary");
        return new JSONObject().put("rec_task_dtls", details);
    }

    private JSONObject closeCall(JSONObject request) throws JSONException {
        JSONObject task = task(request);
        String number = request.optString("p_task_number");
        if (task == null) {
            return new JSONObject().put("status_code", "E").put("status_desc", "Task " + number + " not found");
        }
        if (!task.getString("status").equals("Open")) {
            return new JSONObject().put("status_code", "E").put("status_desc", "Task " + number + " is already closed");
        }
        task.put("status", "Closed").put("closure", new JSONObject()
                .put("travelStart", request.optString("p_trv_start_time"))
                .put("travelEnd", request.optString("p_trv_end_time"))
                .put("engineer", request.optString("p_fe_name"))
                .put("coopStatus", request.optString("p_ccop_status"))
                .put("distance", request.optInt("p_asp_cust_distance")));
        return new JSONObject().put("status_code", "S").put("status_desc", "Call closed for task " + number);
    }

    private JSONObject partCallDetails(JSONObject request) throws JSONException {
        JSONObject task = task(request);
        if (task == null) {
            return new JSONObject().put("status_desc", "Task not found");
        }
        return new JSONObject().put("taskNUmber", String.valueOf(task.getInt("taskNumber")))
                .put("serialNumber", task.getString("serialNumber"))
                .put("taskType", task.getString("taskType"))
                .put("taskStatus", task.getString("status"))
                .put("customerName", task.getString("customerName"))
                .put("taskAssignedTime", task.getString("assignedTime"))
                .put("assignedTo", task.getString("assignedTo"))
                .put("productName", task.getString("productName"))
                .put("productDescription", task.getString("productDescription"));
    }

    private JSONObject partDetails(JSONObject request) throws JSONException {
        JSONObject task = task(request);
        return new JSONObject().put("partpart_dtls", task == null ? new JSONArray() : task.getJSONArray("requirements"));
    }

    private JSONObject spares(JSONObject request) throws JSONException {
        JSONArray spares = data.getJSONObject("models").optJSONArray(request.optString("p_modelName"));
        JSONArray list = new JSONArray();
        for (int i = 0; spares != null && i < spares.length(); i++) {
            JSONObject spare = spares.getJSONObject(i);
            list.put(new JSONObject().put("sparefinalresponse", spare.getString("name") + "--" + spare.getString("id")));
        }
        return new JSONObject().put("spare_dtls", list);
    }

    private JSONObject raisePart(JSONObject request) throws JSONException {
        JSONObject task = task(request);
        if (task == null) {
            return partRaiseStatus("E", "Task " + request.optString("p_task_number") + " not found");
        }
        List<String> ids = new ArrayList<>();
        for (String id : request.optString("p_inventory_item_id").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return partRaiseStatus("E", "Select at least one part");
        }
        String[] quantities = request.optString("p_item_quantity").split(",");
        JSONArray spares = data.getJSONObject("models").getJSONArray(task.getString("productName"));
        List<JSONObject> lines = new ArrayList<>();
        int header = nextRequirementHeaderId();
        for (int i = 0; i < ids.size(); i++) {
            JSONObject spare = find(spares, "id", ids.get(i));
            if (spare == null) {
                return partRaiseStatus("E", "Part " + ids.get(i) + " is not a spare of " + task.getString("productName"));
            }
            int quantity = i < quantities.length && !quantities[i].trim().isEmpty() ? Integer.parseInt(quantities[i].trim()) : 1;
            lines.add(new JSONObject().put("requirementHeaderId", header + i).put("item", spare.getString("name"))
                    .put("description", spare.getString("description")).put("partCreationDate", LocalDate.now().toString())
                    .put("requiredQuantity", quantity).put("saleOrderNumber", 0));
        }
        for (JSONObject line : lines) {
            task.getJSONArray("requirements").put(line);
        }
        return partRaiseStatus("S", "Part raised for task " + task.getInt("taskNumber") + ": " + lines.size() + " requirement line(s)");
    }

    private int nextRequirementHeaderId() throws JSONException {
        int max = 5000;
        JSONArray tasks = data.getJSONArray("tasks");
        for (int i = 0; i < tasks.length(); i++) {
            JSONArray lines = tasks.getJSONObject(i).getJSONArray("requirements");
            for (int j = 0; j < lines.length(); j++) {
                max = Math.max(max, lines.getJSONObject(j).getInt("requirementHeaderId"));
            }
        }
        return max + 1;
    }

    private static JSONObject partRaiseStatus(String code, String description) throws JSONException {
        return new JSONObject().put("status_code", code).put("status_desc", description);
    }

    // ---- dealers

    private JSONObject dealerLogin(JSONObject request) throws JSONException {
        JSONObject dealer = find(data.getJSONArray("dealers"), "userName", request.optString("userId"));
        if (dealer == null || !hash(dealer.getString("password")).equals(request.optString("password"))) {
            return new JSONObject().put("logincode", "0").put("loginStatus", "invalid userId or password");
        }
        return new JSONObject().put("logincode", "1").put("loginStatus", "valid userId and password");
    }

    private JSONObject dealerDetails(JSONObject request) throws JSONException {
        JSONObject dealer = find(data.getJSONArray("dealers"), "userName", request.optString("DealerCode"));
        if (dealer == null) {
            return status(0, "Dealer not found");
        }
        return new JSONObject().put("DealerCode", dealer.getString("userName"))
                .put("DealerName", dealer.getString("dealerName"))
                .put("Email", dealer.getString("email"))
                .put("CreatedDate", dealer.getString("createdDate"))
                .put("LocationCode", dealer.getString("locationCode"));
    }

    private JSONObject items(JSONObject request) throws JSONException {
        JSONObject category = find(data.getJSONArray("categories"), "code", request.optString("CategoryName"));
        JSONArray items = new JSONArray();
        for (int i = 0; category != null && i < category.getJSONArray("items").length(); i++) {
            JSONObject item = category.getJSONArray("items").getJSONObject(i);
            items.put(new JSONObject().put("ItemCode", item.getString("code")).put("ItemDescription", item.getString("description")));
        }
        return new JSONObject().put("Items", items);
    }

    private JSONObject cities(JSONObject request) throws JSONException {
        JSONObject state = find(data.getJSONArray("states"), "code", request.optString("State"));
        JSONArray cities = new JSONArray();
        for (int i = 0; state != null && i < state.getJSONArray("cities").length(); i++) {
            cities.put(new JSONObject().put("City", state.getJSONArray("cities").getString(i)).put("State", state.getString("code")));
        }
        return new JSONObject().put("Cities", cities);
    }

    /** A seeded list under the key the app reads, each entry with the two fields the app reads. */
    private JSONObject list(String seed, String key, String text, String textField, String value, String valueField) throws JSONException {
        JSONArray entries = data.getJSONArray(seed);
        JSONArray list = new JSONArray();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            list.put(new JSONObject().put(text, entry.getString(textField)).put(value, entry.getString(valueField)));
        }
        return new JSONObject().put(key, list);
    }

    /** Why the serial number of the item can't be reported, or null. */
    private String refusal(String serialNumber, String item) throws JSONException {
        if (serialNumber.trim().isEmpty()) {
            return "Enter the serial number";
        }
        boolean known = false;
        JSONArray categories = data.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            known |= find(categories.getJSONObject(i).getJSONArray("items"), "code", item) != null;
        }
        if (!known) {
            return "Unknown product " + item;
        }
        if (find(data.getJSONArray("installReports"), "SLNoOfProduct", serialNumber.trim()) != null) {
            return "Serial number " + serialNumber.trim() + " is already reported";
        }
        return null;
    }

    private JSONObject validate(JSONObject request) throws JSONException {
        String refusal = refusal(request.optString("SLno"), request.optString("Item"));
        return refusal == null ? status(1, "Valid") : status(0, refusal);
    }

    private JSONObject putReport(JSONObject request) throws JSONException {
        String refusal = refusal(request.optString("SLNoOfProduct"), request.optString("ProductType"));
        if (refusal != null) {
            return status(0, refusal);
        }
        JSONArray reports = data.getJSONArray("installReports");
        int id = 1;
        for (int i = 0; i < reports.length(); i++) {
            id = Math.max(id, reports.getJSONObject(i).getInt("id") + 1);
        }
        JSONObject report = new JSONObject(request.toString()).put("id", id);
        report.put("SLNoOfProduct", report.getString("SLNoOfProduct").trim());
        reports.put(report);
        return status(1, String.valueOf(id));
    }

    private JSONObject uploadFile(JSONObject request) throws JSONException {
        byte[] file;
        try {
            file = Base64.getMimeDecoder().decode(request.optString("file"));
        } catch (IllegalArgumentException e) {
            return status(0, "The file is not Base64");
        }
        if (file.length == 0 || request.optString("name").isEmpty()) {
            return status(0, "No file");
        }
        files.put(request.getString("name"), file);
        return status(1, "File saved");
    }

    private JSONObject insertAttachment(JSONObject request) throws JSONException {
        String id = request.optString("Attachment");
        JSONObject report = find(data.getJSONArray("installReports"), "id", id);
        if (report == null || !files.containsKey(id)) {
            return status(0, "No uploaded file for report " + id);
        }
        report.put("attachment", request.optString("name"));
        return status(1, "Attachment saved");
    }

    private static JSONObject status(int status, String message) throws JSONException {
        return new JSONObject().put("Status", status).put("Message", message);
    }

    // ---- helpers

    private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).optString(key).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
