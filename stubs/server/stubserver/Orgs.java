package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Organisations of a project: departments, members, pre-stored members, grants, relations.
 *
 * <p>Rows are kept in the shapes the app's beans read:
 * <ul>
 * <li>an organisation is a ProjectOrganizeBean row: projectOrgId, orgName, orgShort, orgCode,
 * creator (user id), createTime, isDeleted "0", projectId and status (its link to a project:
 * projectId "" and status "" = no project, "0" = asked to join projectId, "1" = in it, "3" =
 * asked to leave it), expireTime/isExpire/templateExpireTime/leftDay/overTime (the construction
 * log's validity, left empty here: the log module owns them); plus creatorName, creatorPhone;</li>
 * <li>a department: departmentId, departmentName, orgId;</li>
 * <li>a member is an OrganizeMemberBean row: orgMemberId, projectOrgId, memberUid (user id, ""
 * while nobody with that phone has an account), memberName, memberPhone, phone, headRole,
 * isOrgCreator, isChargeMan, memberJob, remark (the division of work), logoUrl, status, isJoin,
 * isDeleted, createTime; plus departmentId ("" for the leadership, also for the creator) and
 * orgStorageId (the pre-stored entry it was assigned from);</li>
 * <li>a pre-stored member is a PrestoreBean row: orgStorageId, orgId, nickName, phone, userId,
 * isDist (1 once assigned to a department);</li>
 * <li>a company relation: companyOrgRelId, companyId, orgId, status ("5" asked, "1" related, "6"
 * asked to end it), relateStartDate, relateEndDate, plus bnIds (the admins' notices of its last
 * request). Companies come from orgs.json, their admins with the phone of their account: a
 * request waits in the organisation messages of each admin (isAdmin 1) who has one.</li>
 * </ul>
 *
 * <p>headRole of a member: in the leadership 0 = 正职, 1 = 副职; in a department 2 = 正职,
 * 3 = 副职, 4 = 普通员工 (the app sends 0/1/2 for 正职/副职/普通员工 and shows 0,2 as 正职 and
 * 1,3 as 副职). The creator is a member with isOrgCreator 1 in no department.
 *
 * <p>A user is a member when a member row has their user id, or their phone while memberUid is
 * still empty (someone added before they registered).
 */
public class Orgs {

    /** userOrgRole values (getOrgInfo, {@link #roleOf}). */
    public static final int ROLE_CREATOR = 0;
    public static final int ROLE_LEADER = 1;
    public static final int ROLE_DEPUTY = 2;
    public static final int ROLE_MEMBER = 3;
    public static final int ROLE_NONE = 4;

    private static final String CREATOR_GROUP = "组织创建人";
    private static final String LEADER_GROUP = "组织领导";

    private final StubServer server;
    private final List<JSONObject> orgs = new ArrayList<>();
    private final List<JSONObject> departments = new ArrayList<>();
    private final List<JSONObject> members = new ArrayList<>();
    private final List<JSONObject> storage = new ArrayList<>();
    private final List<JSONObject> relations = new ArrayList<>();
    /** projectId + "/" + orgId -> ids of the organisations it grants access to. */
    private final Map<String, List<String>> grants = new java.util.HashMap<>();

    Orgs(StubServer server) {
        this.server = server;

        // ---------------------------------------------------------------- organisations
        server.user("addOrg.do", call -> {
            if (call.get("orgName").trim().isEmpty()) return StubServer.fail("请输入组织名称");
            add(call.get("orgName").trim(), call.get("orgShort").trim(), call.user);
            return StubServer.ok();
        });
        server.user("modifyOrg.do", call -> {
            JSONObject org = managed(call, call.get("projectOrgId"));
            if (org == null) return StubServer.fail("无权修改该组织");
            if (call.get("orgName").trim().isEmpty()) return StubServer.fail("请输入新的组织名称");
            org.put("orgName", call.get("orgName").trim());
            org.put("orgShort", call.get("orgShort").trim());
            return StubServer.ok();
        });
        server.user("deleteOrg.do", call -> {
            JSONObject org = org(call.get("projectOrgId"));
            if (org == null || !call.userId().equals(org.getString("creator"))) return StubServer.fail("只有组织创建人可以删除组织");
            org.put("isDeleted", "1");
            return StubServer.ok();
        });
        server.user("getOrgsList.do", call -> {
            String mode = call.get("isMyCreate");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject org : orgsOf(call.userId())) {
                int role = roleOf(org.getString("projectOrgId"), call.userId());
                if ("1".equals(mode) ? role == ROLE_CREATOR : !"2".equals(mode) || role <= ROLE_DEPUTY) {
                    rows.add(view(org));
                }
            }
            return StubServer.list(rows);
        });
        server.user("pj/getNotBindOrgList.do", call -> {
            boolean mine = "1".equals(call.get("isMyCreate"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject org : orgsOf(call.userId())) {
                if (inProject(org)) continue;
                if (mine && roleOf(org.getString("projectOrgId"), call.userId()) != ROLE_CREATOR) continue;
                rows.add(view(org));
            }
            return StubServer.list(rows);
        });
        server.user("pj/getGrantOrgList.do", call -> StubServer.list(views(visibleIn(call.get("projectId"), call.userId()))));
        server.user("getOrgInfo.do", call -> {
            JSONObject org = org(call.get("projectOrgId"));
            if (org == null) return StubServer.fail("组织不存在");
            return StubServer.list(java.util.Collections.singletonList(info(org, call.user)));
        });

        // ---------------------------------------------------------------- departments
        server.user("addDepartment.do", call -> {
            if (managed(call, call.get("departmentOrgId")) == null) return StubServer.fail("无权管理该组织");
            if (call.get("departmentName").trim().isEmpty()) return StubServer.fail("请输入部门名称");
            addDepartment(call.get("departmentOrgId"), call.get("departmentName").trim());
            return StubServer.ok();
        });
        server.user("addManyDepartments.do", call -> {
            if (managed(call, call.get("departmentOrgId")) == null) return StubServer.fail("无权管理该组织");
            List<String> names = new ArrayList<>();
            for (String name : call.get("departmentNameArr").split(",")) {
                if (!name.trim().isEmpty()) names.add(name.trim());
            }
            if (names.isEmpty()) return StubServer.fail("请输入部门名称");
            for (String name : names) addDepartment(call.get("departmentOrgId"), name);
            return StubServer.ok();
        });
        server.user("modifyDepartment.do", call -> {
            JSONObject dept = department(call.get("departmentId"));
            if (dept == null || managed(call, dept.getString("orgId")) == null) return StubServer.fail("无权管理该部门");
            if (call.get("departmentName").trim().isEmpty()) return StubServer.fail("请输入部门名称");
            dept.put("departmentName", call.get("departmentName").trim());
            return StubServer.ok();
        });
        server.user("deleteDepartment.do", call -> {
            JSONObject dept = department(call.get("departmentId"));
            if (dept == null || managed(call, dept.getString("orgId")) == null) return StubServer.fail("无权管理该部门");
            for (JSONObject member : new ArrayList<>(members)) {
                if (dept.getString("departmentId").equals(member.getString("departmentId"))) removeMember(member);
            }
            departments.remove(dept);
            return StubServer.ok();
        });

        // ---------------------------------------------------------------- members
        server.user("addOrgMember.do", call -> {
            JSONObject json = JSON.parseObject(call.get("memberJson"));
            String departmentId = json.getString("departmentId");
            String orgId;
            if (departmentId != null && !departmentId.isEmpty()) {
                JSONObject dept = department(departmentId);
                orgId = dept == null ? null : dept.getString("orgId");
            } else {
                departmentId = "";
                orgId = json.getString("orgLeaderedId");
            }
            if (orgId == null || managed(call, orgId) == null) return StubServer.fail("无权管理该组织");
            JSONArray list = json.getJSONArray("memberList");
            if (list == null || list.isEmpty()) return StubServer.fail("请选择要添加的成员");
            int sent = call.getInt("headRole", 2);
            int headRole = departmentId.isEmpty() ? Math.min(sent, 1) : 2 + Math.max(0, Math.min(sent, 2));
            for (int i = 0; i < list.size(); i++) {
                JSONObject one = list.getJSONObject(i);
                JSONObject member = addMember(orgId, departmentId, one.getString("memberName"), one.getString("memberPhone"), headRole, 0);
                JSONObject stored = storageRow(one.getString("orgStorageId"));
                if (stored != null) {
                    stored.put("isDist", 1);
                    member.put("orgStorageId", stored.getString("orgStorageId"));
                }
            }
            return StubServer.ok();
        });
        server.user("deleteMember.do", call -> {
            JSONObject member = member(call.get("orgMemberId"));
            if (member == null || managed(call, member.getString("projectOrgId")) == null) return StubServer.fail("无权管理该成员");
            if (member.getIntValue("isOrgCreator") == 1) return StubServer.fail("不能删除组织创建人");
            removeMember(member);
            return StubServer.ok();
        });

        // ---------------------------------------------------------------- division of work
        server.user("functionalList.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject member : membersOf(call.get("projectOrgId"))) {
                int role = member.getIntValue("headRole");
                rows.add(StubServer.row(
                        "orgMemberId", member.getString("orgMemberId"),
                        "logoUrl", logoOf(member),
                        "memberName", member.getString("memberName"),
                        "memberJob", member.getString("memberJob"),
                        "remark", member.getString("remark"),
                        "headRole", member.getIntValue("isOrgCreator") == 1 || role == 0 || role == 2 ? 1 : 0));
            }
            return StubServer.list(rows);
        });
        server.user("saveOrUpdateFunctional.do", call -> {
            JSONObject member = member(call.get("orgMemberId"));
            if (member == null) return StubServer.fail("成员不存在");
            if (call.get("remark").trim().isEmpty()) return StubServer.fail("请输入该员工的职能分工情况");
            member.put("remark", call.get("remark").trim());
            return StubServer.ok();
        });
        server.user("getFunctionalRemark.do", call -> {
            JSONObject member = member(call.get("orgMemberId"));
            if (member == null) return StubServer.fail("成员不存在");
            return StubServer.ok(StubServer.row("remark", member.getString("remark")));
        });

        // ---------------------------------------------------------------- pre-stored members
        server.user("org/addOrgStorage.do", call -> {
            String name = call.get("nickName").trim();
            String phone = call.get("phone").trim();
            if (org(call.get("orgId")) == null) return StubServer.fail("组织不存在");
            if (name.isEmpty() || phone.isEmpty()) return StubServer.fail("请输入姓名和手机号");
            for (JSONObject row : storage) {
                if (row.getString("orgId").equals(call.get("orgId")) && row.getString("phone").equals(phone)) {
                    return StubServer.fail("该手机号已在预存成员中");
                }
            }
            JSONObject user = server.module(Users.class).byPhone(phone);
            storage.add(StubServer.row(
                    "orgStorageId", StubServer.newId(),
                    "orgId", call.get("orgId"),
                    "nickName", name,
                    "phone", phone,
                    "userId", user == null ? "" : user.getString("userId"),
                    "isDist", 0));
            return StubServer.ok();
        });
        server.user("org/delOrgStorage.do", call -> {
            JSONObject row = storageRow(call.get("orgStorageId"));
            if (row == null) return StubServer.fail("预存成员不存在");
            storage.remove(row);
            return StubServer.ok();
        });
        server.user("org/getOrgStorageList.do", call -> {
            String isDist = call.get("isDist");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : storage) {
                if (!row.getString("orgId").equals(call.get("orgId"))) continue;
                if (!isDist.isEmpty() && !isDist.equals(row.getString("isDist"))) continue;
                rows.add((JSONObject) row.clone());
            }
            return StubServer.list(rows);
        });
        server.user("org/genOrgQrCode.do", call -> {
            JSONObject org = org(call.get("orgId"));
            if (org == null) return StubServer.fail("组织不存在");
            String shareUrl = server.baseUrl() + "org/joinOrgStorage.html?orgId=" + org.getString("projectOrgId");
            String qrCodePath = server.publish("qrcode-" + org.getString("projectOrgId") + ".png", qrPng(shareUrl));
            return StubServer.list(java.util.Collections.singletonList(StubServer.row(
                    "orgName", org.getString("orgName"), "qrCodePath", qrCodePath, "shareUrl", shareUrl)));
        });

        // ---------------------------------------------------------------- grants
        server.user("pj/getMyOrgList.do", call -> {
            JSONObject org = org(call.get("orgId"));
            if (org == null) return StubServer.fail("组织不存在");
            String projectId = inProject(org) ? org.getString("projectId") : "";
            JSONObject project = projectId.isEmpty() ? null : server.module(Projects.class).project(projectId);
            List<JSONObject> rows = new ArrayList<>();
            if (project != null) {
                List<String> granted = grantsOf(projectId, org.getString("projectOrgId"));
                for (JSONObject other : orgsOfProject(projectId)) {
                    if (other == org) continue;
                    rows.add(StubServer.row(
                            "projectOrgId", other.getString("projectOrgId"),
                            "orgName", other.getString("orgName"),
                            "isGrant", granted.contains(other.getString("projectOrgId")) ? "Y" : "N"));
                }
            }
            return StubServer.list(java.util.Collections.singletonList(StubServer.row(
                    "projectId", project == null ? "" : projectId,
                    "projectName", project == null ? "" : project.getString("proName"),
                    "grantOrgList", rows)));
        });
        server.user("pj/setOrgGrant.do", call -> {
            JSONObject org = managed(call, call.get("orgId"));
            if (org == null) return StubServer.fail("无权管理该组织");
            if (!inProject(org) || !org.getString("projectId").equals(call.get("projectId"))) return StubServer.fail("该组织未关联此项目");
            List<String> ids = new ArrayList<>();
            for (String id : call.get("orgRefIds").split("-")) {
                if (!id.isEmpty()) ids.add(id);
            }
            grants.put(call.get("projectId") + "/" + call.get("orgId"), ids);
            return StubServer.ok();
        });

        // ---------------------------------------------------------------- company relations
        server.user("company/searchCompany.do", call -> {
            String word = call.get("companyName").trim();
            List<JSONObject> rows = new ArrayList<>();
            for (Object one : server.dataList("orgs", "companies")) {
                JSONObject company = (JSONObject) one;
                if (company.getString("companyName").contains(word)) {
                    rows.add(relationView(company, relationOf(call.get("orgId"), company.getString("companyId"))));
                }
            }
            return StubServer.page(rows, call.getInt("currentPage", 1), call.getInt("showCount", 0));
        });
        server.user("company/getRelatedCompanyList.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject relation : relations) {
                String status = relation.getString("status");
                if (relation.getString("orgId").equals(call.get("orgId")) && ("1".equals(status) || "6".equals(status))) {
                    rows.add(relationView(company(relation.getString("companyId")), relation));
                }
            }
            return StubServer.page(rows, call.getInt("currentPage", 1), call.getInt("showCount", 0));
        });
        server.user("org/applyRelateCompany.do", call -> {
            if (managed(call, call.get("orgId")) == null) return StubServer.fail("无权管理该组织");
            if (company(call.get("companyId")) == null) return StubServer.fail("公司不存在");
            if (relationOf(call.get("orgId"), call.get("companyId")) != null) return StubServer.fail("已申请或已关联该公司");
            JSONObject relation = StubServer.row(
                    "companyOrgRelId", StubServer.newId(),
                    "companyId", call.get("companyId"),
                    "orgId", call.get("orgId"),
                    "status", "5",
                    "relateStartDate", "",
                    "relateEndDate", "");
            relations.add(relation);
            askAdmins(relation, "0");
            return StubServer.list(new ArrayList<>());
        });
        server.user("org/cancelApplyCompany.do", call -> {
            JSONObject relation = relationOf(call.get("orgId"), call.get("companyId"));
            if (relation == null || !"5".equals(relation.getString("status"))) return StubServer.fail("没有待处理的关联申请");
            if (managed(call, relation.getString("orgId")) == null) return StubServer.fail("无权管理该组织");
            relations.remove(relation);
            answerAdmins(relation, "8");
            return StubServer.list(new ArrayList<>());
        });
        server.user("org/applyReleaseCompany.do", call -> {
            JSONObject relation = relation(call.get("companyOrgRelId"));
            if (relation == null || !"1".equals(relation.getString("status"))) return StubServer.fail("当前未关联该公司");
            if (managed(call, relation.getString("orgId")) == null) return StubServer.fail("无权管理该组织");
            relation.put("status", "6");
            askAdmins(relation, "3");
            return StubServer.list(new ArrayList<>());
        });
        // A company admin answers in the organisation messages (replyCompanyRelate): the relation
        // follows the answer, and the other admins' notices of the same request are answered too.
        server.module(Notices.class).onReply(3, (notice, agree) -> {
            JSONObject relation = relation(notice.getString("businessId"));
            if (relation == null) return;
            answerRelation(relation, agree);
            answerAdmins(relation, notice.getString("status"));
        });
    }

    /**
     * Makes a request (STATUS "0" to relate, "3" to end the relation) wait in the organisation
     * messages (kind 3: businessId the relation, targetId the organisation) of each admin of the
     * company: the admins of orgs.json with isAdmin 1 whose phone has an account.
     */
    private void askAdmins(JSONObject relation, String status) {
        JSONObject company = company(relation.getString("companyId"));
        JSONObject org = org(relation.getString("orgId"));
        JSONArray admins = company.getJSONArray("adminList");
        List<String> bnIds = new ArrayList<>();
        for (int i = 0; admins != null && i < admins.size(); i++) {
            JSONObject admin = admins.getJSONObject(i);
            JSONObject user = server.module(Users.class).byPhone(String.valueOf(admin.getString("phone")));
            if (admin.getIntValue("isAdmin") != 1 || user == null) continue;
            bnIds.add(server.module(Notices.class).add(user.getString("userId"), 3,
                    "0".equals(status) ? "组织申请关联公司" : "组织申请解除关联",
                    "【" + org.getString("orgName") + "】申请" + ("0".equals(status) ? "关联" : "解除与")
                            + "【" + company.getString("companyName") + "】" + ("0".equals(status) ? "" : "的关联"),
                    relation.getString("companyOrgRelId"), org.getString("projectOrgId"), status).getString("id"));
        }
        relation.put("bnIds", bnIds);
    }

    /** Records CODE on the admins' notices of the relation's last request. */
    private void answerAdmins(JSONObject relation, String code) {
        List<?> bnIds = (List<?>) relation.get("bnIds");
        for (int i = 0; bnIds != null && i < bnIds.size(); i++) {
            server.module(Notices.class).answer(String.valueOf(bnIds.get(i)), code);
        }
    }

    // ==================================================================== public API

    /**
     * Creates an organisation with no project, CREATOR as its creator (and first member, in no
     * department) and answers its row.
     */
    public JSONObject add(String orgName, String orgShort, JSONObject creator) {
        JSONObject org = newOrg(orgName, orgShort, creator.getString("userId"), creator.getString("name"), creator.getString("phone"));
        addMember(org.getString("projectOrgId"), "", creator.getString("name"), creator.getString("phone"), 0, 1);
        return org;
    }

    /**
     * Creates an organisation whose creator is known by name and phone only (one-key create: the
     * person may not have an account yet; they become its creator member by phone).
     */
    public JSONObject addForPhone(String orgName, String creatorName, String creatorPhone) {
        JSONObject user = server.module(Users.class).byPhone(creatorPhone);
        JSONObject org = newOrg(orgName, "", user == null ? "" : user.getString("userId"), creatorName, creatorPhone);
        addMember(org.getString("projectOrgId"), "", creatorName, creatorPhone, 0, 1);
        return org;
    }

    /** The organisation with this id (its stored row, not deleted), or null. */
    public JSONObject org(String orgId) {
        for (JSONObject org : orgs) {
            if (org.getString("projectOrgId").equals(orgId) && "0".equals(org.getString("isDeleted"))) return org;
        }
        return null;
    }

    /** Every organisation that is not deleted (stored rows). */
    public List<JSONObject> all() {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject org : orgs) {
            if ("0".equals(org.getString("isDeleted"))) rows.add(org);
        }
        return rows;
    }

    /** The organisations USERID is a member of (creator included). */
    public List<JSONObject> orgsOf(String userId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject org : all()) {
            if (memberOf(org.getString("projectOrgId"), userId) != null) rows.add(org);
        }
        return rows;
    }

    /** The organisations that are in the project (status "1", or "3" while asking to leave). */
    public List<JSONObject> orgsOfProject(String projectId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject org : all()) {
            if (inProject(org) && org.getString("projectId").equals(projectId)) rows.add(org);
        }
        return rows;
    }

    /** Whether the organisation is in a project (status "1" or "3"). */
    public static boolean inProject(JSONObject org) {
        return "1".equals(org.getString("status")) || "3".equals(org.getString("status"));
    }

    /**
     * The organisations of a project that USERID may see: all of them for the project's manager,
     * otherwise the user's own and those that granted access to one of the user's.
     */
    public List<JSONObject> visibleIn(String projectId, String userId) {
        return visibleIn(projectId, userId, this::grantsOf);
    }

    /** The same, with the grants of another store (projectId, orgId → the ids it granted access to). */
    public List<JSONObject> visibleIn(String projectId, String userId, BiFunction<String, String, List<String>> grantsOf) {
        List<JSONObject> inProject = orgsOfProject(projectId);
        if (server.module(Projects.class).isManager(projectId, userId)) return inProject;
        List<String> mine = new ArrayList<>();
        for (JSONObject org : inProject) {
            if (memberOf(org.getString("projectOrgId"), userId) != null) mine.add(org.getString("projectOrgId"));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject org : inProject) {
            String id = org.getString("projectOrgId");
            boolean granted = false;
            for (String own : mine) granted |= grantsOf.apply(projectId, id).contains(own);
            if (mine.contains(id) || granted) rows.add(org);
        }
        return rows;
    }

    /** The ids of the organisations that ORGID has granted access to in the project. */
    public List<String> grantsOf(String projectId, String orgId) {
        List<String> ids = grants.get(projectId + "/" + orgId);
        return ids == null ? new ArrayList<>() : ids;
    }

    /** The members of an organisation (stored rows, creator first). */
    public List<JSONObject> membersOf(String orgId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject member : members) {
            if (member.getString("projectOrgId").equals(orgId)) rows.add(member);
        }
        return rows;
    }

    /** The member with this id (stored row), or null. */
    public JSONObject member(String orgMemberId) {
        for (JSONObject member : members) {
            if (member.getString("orgMemberId").equals(orgMemberId)) return member;
        }
        return null;
    }

    /**
     * USERID's member row in the organisation, or null when they are not in it. When they are in
     * it more than once (creator and in a department), the row with the highest standing.
     */
    public JSONObject memberOf(String orgId, String userId) {
        JSONObject user = server.module(Users.class).byId(userId);
        JSONObject best = null;
        for (JSONObject member : membersOf(orgId)) {
            if (!isUser(member, user)) continue;
            if (best == null || rank(member) < rank(best)) best = member;
        }
        return best;
    }

    /**
     * USERID's role in the organisation: ROLE_CREATOR (0), ROLE_LEADER (1, 正职 of the
     * leadership), ROLE_DEPUTY (2, 副职 of the leadership), ROLE_MEMBER (3) or ROLE_NONE (4).
     */
    public int roleOf(String orgId, String userId) {
        JSONObject member = memberOf(orgId, userId);
        return member == null ? ROLE_NONE : rank(member);
    }

    /** Whether USERID may manage the organisation (its creator or one of its leadership). */
    public boolean canManage(String orgId, String userId) {
        return roleOf(orgId, userId) <= ROLE_DEPUTY;
    }

    /** The user ids of an organisation's members who have an account. */
    public List<String> userIdsOf(String orgId) {
        List<String> ids = new ArrayList<>();
        for (JSONObject member : membersOf(orgId)) {
            String uid = uidOf(member);
            if (!uid.isEmpty() && !ids.contains(uid)) ids.add(uid);
        }
        return ids;
    }

    /** The departments of an organisation (stored rows). */
    public List<JSONObject> departmentsOf(String orgId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject dept : departments) {
            if (dept.getString("orgId").equals(orgId)) rows.add(dept);
        }
        return rows;
    }

    public JSONObject department(String departmentId) {
        for (JSONObject dept : departments) {
            if (dept.getString("departmentId").equals(departmentId)) return dept;
        }
        return null;
    }

    /** Links the organisation to a project with a status ("0", "1", "3"); "" status unlinks it. */
    public void link(JSONObject org, String projectId, String status) {
        org.put("projectId", status.isEmpty() ? "" : projectId);
        org.put("status", status);
    }

    /** The organisation as a ProjectOrganizeBean row (a copy, without the private fields). */
    public JSONObject view(JSONObject org) {
        JSONObject view = (JSONObject) org.clone();
        view.remove("creatorPhone");
        return view;
    }

    public List<JSONObject> views(List<JSONObject> orgs) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject org : orgs) rows.add(view(org));
        return rows;
    }

    /** The company relation with this id (stored row), or null. */
    public JSONObject relation(String companyOrgRelId) {
        for (JSONObject relation : relations) {
            if (relation.getString("companyOrgRelId").equals(companyOrgRelId)) return relation;
        }
        return null;
    }

    /** The relation between an organisation and a company (stored row), or null. */
    public JSONObject relationOf(String orgId, String companyId) {
        for (JSONObject relation : relations) {
            if (relation.getString("orgId").equals(orgId) && relation.getString("companyId").equals(companyId)) return relation;
        }
        return null;
    }

    /** The pending relation requests: status "5" (asked to relate) and "6" (asked to end it). */
    public List<JSONObject> pendingRelations() {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject relation : relations) {
            if ("5".equals(relation.getString("status")) || "6".equals(relation.getString("status"))) rows.add(relation);
        }
        return rows;
    }

    /**
     * A company's answer to a pending relation request: agreeing to relate makes it related for a
     * year from today; agreeing to end it, or refusing to relate, removes it; refusing to end it
     * keeps it related.
     */
    public void answerRelation(JSONObject relation, boolean agree) {
        boolean asked = "5".equals(relation.getString("status"));
        if (asked && agree) {
            Date now = new Date();
            relation.put("status", "1");
            relation.put("relateStartDate", new SimpleDateFormat("yyyy-MM-dd").format(now));
            relation.put("relateEndDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(now.getTime() + 365L * 24 * 3600 * 1000)));
        } else if (asked || agree) {
            relations.remove(relation);
        } else {
            relation.put("status", "1");
        }
    }

    /** A company of orgs.json: companyId, companyName, adminList. */
    public JSONObject company(String companyId) {
        for (Object one : server.dataList("orgs", "companies")) {
            if (((JSONObject) one).getString("companyId").equals(companyId)) return (JSONObject) one;
        }
        return null;
    }

    /** The user id of a member ("" while nobody with the member's phone has an account). */
    public String uidOf(JSONObject member) {
        String uid = member.getString("memberUid");
        if (uid != null && !uid.isEmpty()) return uid;
        JSONObject user = server.module(Users.class).byPhone(member.getString("memberPhone"));
        return user == null ? "" : user.getString("userId");
    }

    /** Adds a department to the organisation and answers its row. */
    public JSONObject addDepartment(String orgId, String name) {
        JSONObject dept = StubServer.row(
                "departmentId", StubServer.newId(),
                "departmentName", name,
                "orgId", orgId,
                "orgLeadered", "");
        departments.add(dept);
        return dept;
    }

    /**
     * Adds a member and answers its row: DEPARTMENTID "" puts them in the leadership; HEADROLE as
     * stored (leadership 0 正职 / 1 副职, department 2 正职 / 3 副职 / 4 普通员工); ISORGCREATOR 1
     * only for the creator. The member is the user with that phone, now or once they register.
     */
    public JSONObject addMember(String orgId, String departmentId, String name, String phone, int headRole, int isOrgCreator) {
        JSONObject user = server.module(Users.class).byPhone(phone);
        JSONObject member = StubServer.row(
                "orgMemberId", StubServer.newId(),
                "projectOrgId", orgId,
                "departmentId", departmentId,
                "memberUid", user == null ? "" : user.getString("userId"),
                "memberName", name,
                "memberPhone", phone,
                "phone", phone,
                "headRole", headRole,
                "isOrgCreator", isOrgCreator,
                "isChargeMan", departmentId.isEmpty() && isOrgCreator == 0 ? 1 : 0,
                "memberJob", "",
                "remark", "",
                "logoUrl", "",
                "status", 0,
                "isJoin", 1,
                "isDeleted", "0",
                "createTime", now(),
                "orgStorageId", "");
        members.add(member);
        return member;
    }

    // ==================================================================== inside

    private JSONObject newOrg(String orgName, String orgShort, String creatorId, String creatorName, String creatorPhone) {
        JSONObject org = StubServer.row(
                "projectOrgId", StubServer.newId(),
                "orgName", orgName,
                "orgShort", orgShort,
                "orgCode", String.valueOf(100000 + orgs.size() + 1),
                "creator", creatorId,
                "creatorName", creatorName,
                "creatorPhone", creatorPhone,
                "createTime", now(),
                "isDeleted", "0",
                "status", "",
                "projectId", "",
                "expireTime", "",
                "isExpire", false,
                "templateExpireTime", "",
                "leftDay", 0,
                "overTime", "");
        orgs.add(org);
        return org;
    }


    private void removeMember(JSONObject member) {
        members.remove(member);
        JSONObject stored = storageRow(member.getString("orgStorageId"));
        if (stored != null) stored.put("isDist", 0);
    }

    private JSONObject storageRow(String orgStorageId) {
        if (orgStorageId == null || orgStorageId.isEmpty()) return null;
        for (JSONObject row : storage) {
            if (row.getString("orgStorageId").equals(orgStorageId)) return row;
        }
        return null;
    }

    /** The organisation if the caller may manage it, else null. */
    private JSONObject managed(StubServer.Call call, String orgId) {
        JSONObject org = org(orgId);
        return org != null && canManage(orgId, call.userId()) ? org : null;
    }

    private boolean isUser(JSONObject member, JSONObject user) {
        if (user == null) return false;
        String uid = member.getString("memberUid");
        if (uid != null && !uid.isEmpty()) return uid.equals(user.getString("userId"));
        return user.getString("phone").equals(member.getString("memberPhone"));
    }

    private static int rank(JSONObject member) {
        if (member.getIntValue("isOrgCreator") == 1) return ROLE_CREATOR;
        if (member.getString("departmentId").isEmpty()) return member.getIntValue("headRole") == 0 ? ROLE_LEADER : ROLE_DEPUTY;
        return ROLE_MEMBER;
    }

    private String logoOf(JSONObject member) {
        JSONObject user = server.module(Users.class).byId(uidOf(member));
        return user == null || user.getString("logoUrl") == null ? "" : user.getString("logoUrl");
    }

    /** A member as an OrganizeMemberBean row. */
    private JSONObject memberView(JSONObject member) {
        JSONObject view = (JSONObject) member.clone();
        view.put("memberUid", uidOf(member));
        view.put("logoUrl", logoOf(member));
        view.remove("departmentId");
        view.remove("orgStorageId");
        return view;
    }

    private JSONObject group(String orgId, String departmentId, String name, String leadered, List<JSONObject> groupMembers) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject member : groupMembers) rows.add(memberView(member));
        return StubServer.row(
                "departmentId", departmentId,
                "departmentName", name,
                "orgId", orgId,
                "orgLeadered", leadered,
                "memberList", rows);
    }

    /** getOrgInfo: an OrganizeDetilBean row for the organisation as USER sees it. */
    private JSONObject info(JSONObject org, JSONObject user) {
        String orgId = org.getString("projectOrgId");
        List<JSONObject> creators = new ArrayList<>();
        List<JSONObject> leaders = new ArrayList<>();
        for (JSONObject member : membersOf(orgId)) {
            if (member.getIntValue("isOrgCreator") == 1) creators.add(member);
            else if (member.getString("departmentId").isEmpty()) leaders.add(member);
        }
        List<JSONObject> depts = new ArrayList<>();
        String memberRole = "";
        for (JSONObject dept : departmentsOf(orgId)) {
            List<JSONObject> deptMembers = new ArrayList<>();
            for (JSONObject member : membersOf(orgId)) {
                if (dept.getString("departmentId").equals(member.getString("departmentId"))) {
                    deptMembers.add(member);
                    if (memberRole.isEmpty() && isUser(member, user)) memberRole = dept.getString("departmentName");
                }
            }
            depts.add(group(orgId, dept.getString("departmentId"), dept.getString("departmentName"), "", deptMembers));
        }
        int role = roleOf(orgId, user.getString("userId"));
        if (role == ROLE_CREATOR) memberRole = CREATOR_GROUP;
        else if (role == ROLE_LEADER || role == ROLE_DEPUTY) memberRole = LEADER_GROUP;
        return StubServer.row(
                "isOrgMember", role == ROLE_NONE ? 0 : 1,
                "memberRole", memberRole,
                "isChargeMan", role <= ROLE_LEADER ? 1 : 0,
                "userOrgRole", role,
                "orgCreatorList", Arrays.asList(group(orgId, "", CREATOR_GROUP, CREATOR_GROUP, creators)),
                "orgLeaderedList", Arrays.asList(group(orgId, "", LEADER_GROUP, LEADER_GROUP, leaders)),
                "departmentList", depts);
    }

    /** A ReleaseOrganizeInfo row: the company and the organisation's relation to it, if any. */
    private JSONObject relationView(JSONObject company, JSONObject relation) {
        String status = relation == null ? "" : relation.getString("status");
        return StubServer.row(
                "companyOrgRelId", relation == null ? "" : relation.getString("companyOrgRelId"),
                "companyId", company.getString("companyId"),
                "companyName", company.getString("companyName"),
                "orgId", relation == null ? "" : relation.getString("orgId"),
                "status", status,
                "isRelated", "1".equals(status) || "6".equals(status) ? "1" : "0",
                "isExpired", "0",
                "relateStartDate", relation == null ? "" : relation.getString("relateStartDate"),
                "relateEndDate", relation == null ? "" : relation.getString("relateEndDate"),
                "adminList", admins(company));
    }

    /** The company's admins as the app reads them (AdminListBean), without their phones. */
    private static JSONArray admins(JSONObject company) {
        JSONArray rows = new JSONArray();
        JSONArray admins = company.getJSONArray("adminList");
        for (int i = 0; admins != null && i < admins.size(); i++) {
            JSONObject admin = (JSONObject) admins.getJSONObject(i).clone();
            admin.remove("phone");
            rows.add(admin);
        }
        return rows;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A black-on-white PNG of the QR code of TEXT (zxing encodes, the PNG is written here). */
    static byte[] qrPng(String text) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        int w = matrix.getWidth(), h = matrix.getHeight();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) raw.write(matrix.get(x, y) ? 0 : 255);
        }
        return png(w, h, 0, raw);
    }

    /** A W×H PNG of the filtered rows RAW: COLORTYPE 0 one grey byte a pixel, 2 three RGB bytes. */
    static byte[] png(int w, int h, int colorType, ByteArrayOutputStream raw) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, (byte) colorType, 0, 0, 0};
        header[0] = (byte) (w >>> 24); header[1] = (byte) (w >>> 16); header[2] = (byte) (w >>> 8); header[3] = (byte) w;
        header[4] = (byte) (h >>> 24); header[5] = (byte) (h >>> 16); header[6] = (byte) (h >>> 8); header[7] = (byte) h;
        chunk(png, "IHDR", header);
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(packed)) {
            raw.writeTo(out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] name = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        int n = data.length;
        png.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        png.write(name, 0, 4);
        png.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        long c = crc.getValue();
        png.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }
}
