package SolviLix;

import SolviLix.dao.SsoDAO;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class SSO{
	
	private SsoConfig config;
	private SsoDevice device;
	private String userData;
	
	/**
	 * Module설정, 에러코드 확인 메소드
	 * @param errorCode - int
	 * @return boolean
	 */
	public boolean isEmergency(int errorCode) {
		_ssoDump(9, 9, "isEmergency() start");
		
		int[] emergencyErrorCode = {
			-101, -102, -103, -104, -105, -106, -107, -108, -109, -110, -111, -112, -113, -114,
			-115, -222, -223, -224, -225, -226, -227, -302, -303, -304, -305, -312, -313, -314, -315, -321, -322,
			-323, -324, -331, -332, -333, -334, -335, -341, -342, -408, -409, -411, -427, -428, -430, -444, -445,
			-448, -505, -506, -508, -524, -525, -526, -606, -607, -608, -615, -616, -617, -634, -635, -636, -647,
			-648, -649, -665, -666, -667, -673, -674, -675, -708, -709, -710, -727, -728, -729, -747, -748, -753,
			-754, -769, -770, -771, -905, -907, -914, -915, -916, -923, -924, -926, -934, -937, -938, -10004,
			-10005, -10006, -10007, -10015, -10018, -10027, -10029, -10048, -10050, -10068, -10070, -10086, -10088,
			-20706, -20707, -20716, -20717, -20726, -20727, -1001, -1002, -1004, -1032, -1033, -1040, -1041, -1050,
			-1051, -1057, -1150, -1153, -1155, -1157, -1158, -1159, -1160, -1171, -1172, -1175, -1176, -1177, -1178,
			-1250, -1251, -1252, -2001, -2004, -2006, -2315, -2900, -2903, -2908, -2910, -2913, -2915, -2916, -2917,
			-2975, -2976, -2977, -2978, -2979, -2980, -2981, -2982, -2983, -2984, -2985, -2987, -2989, -2990, -2991,
			-2992, -2993, -2994, -2995, -2996, -2998, -2999, -3012, -3021, -3022, -3023, -3030, -3047, -3102
		};
		
		int[] configEmergencyErrorCode = null;
		
		boolean checkResult = false;
		for(int i = 0; i < emergencyErrorCode.length; i++) {
			
			if(emergencyErrorCode[i] == errorCode) {
				checkResult = true;
				break;
			}
		}
		
		// The configured codes are checked only when the built-in table has no match. They are
		// read as a ";"-separated list of integers, and a token that is not an integer throws
		// NumberFormatException out of this method.
		if(!(checkResult) && config.getEmergencyErrorCode() != null  && !"".equals(config.getEmergencyErrorCode())) {
			StringTokenizer emergencyErrorCodeTokenizer = new StringTokenizer(config.getEmergencyErrorCode(), ";");
			
			configEmergencyErrorCode = new int[emergencyErrorCodeTokenizer.countTokens()];
			
			int cnt = 0;
			while(emergencyErrorCodeTokenizer.hasMoreElements()) {
				configEmergencyErrorCode[cnt] = Integer.parseInt(emergencyErrorCodeTokenizer.nextToken());
				
				cnt++;
			}
			
			if(configEmergencyErrorCode.length > 0) {
				for(int i = 0; i < configEmergencyErrorCode.length; i++) {
					if(configEmergencyErrorCode[i] == errorCode) {
						checkResult = true;
						return checkResult;
					}
				}
			}
		}
		return checkResult;
	}
	
	/**
	 * Resource Profile 요청 메소드
	 * @param srdn				String
	 * @param token				String
	 * @param clientIP			String
	 * @return					NULL, Resource Profile 문자열
	 */
	public String getResourceProfile(String srdn, String token, String clientIP) {
		_ssoDump(9, 9, "getResourceProfile() start");
		resetLastError();
		int errorCode;
		
		if (srdn == null) {
			_ssoDump(4, -20860, "getResourceProfile()");
			return null;
		} else if (srdn.equals("")) {
			_ssoDump(4, -20861, "getResourceProfile()");
			return null;
		} else if (token != null) {
			if (token.equals(""))	{
				_ssoDump(4, -20862, "getResourceProfile()");
				return null;
			} else if (stringLength(token) > 4096) {
				_ssoDump(4, -20863, "getResourceProfile()");
				return null;
			} else if (clientIP != null) {
				if (clientIP.equals("")) {
					_ssoDump(4, -20865, "getResourceProfile()");
					return null;
				} else if (stringLength(clientIP) > 15) {
					_ssoDump(4, -20866, "getResourceProfile()");
					return null;
				}
			}
		} else {
			_ssoDump(4, -20864, "getResourceProfile()");
			return null;
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_RESOURCE_PROFILE");
		parser.add("SRDN", srdn);
		// A token of the form "tok@dsd" is sent as TOK plus DSD, and a token with no "@" is sent
		// as TOK only. With any other shape nothing is added for the token, but the request is
		// still sent.
		String[] tmpToken = (token).split("@");
		if (tmpToken.length == 2) {
			parser.add("TOK", tmpToken[0]);
			parser.add("DSD", tmpToken[1]);
		} else if (tmpToken.length == 1) {
			parser.add("TOK", tmpToken[0]);
		} else {
			_ssoDump(4, -20862, "getResourceProfile()");
		}
		if (clientIP != null) {
			parser.add("CIP", clientIP);
		}
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -20869, "getResourceProfile()");
			return null;
		}
		
		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -20867, "getResourceProfile()");
			return null;
		}
		
		try {
			errorCode = Integer.parseInt(returnCode);
		} catch (NumberFormatException e) {
			errorCode = -20868;
		}
		
		// Only negative RESULT values count as failures here, and a RESULT that does not parse
		// becomes -20868. The group and role lookups, by contrast, reject any RESULT other than
		// "0".
		if (errorCode < 0) {
			_ssoDump(4, errorCode, "getResourceProfile(), returnCode="+returnCode);
			return null;
		}
		
		String profile = getValue(receive, "PROFILE");
		if (profile != null && profile.length() > 0) {
			return profile;
		} else {
			return null;
		}
	}
	/**
	 * 그룹 정보 요청 메소드
	 * @param groupId
	 */
	public String getGroupMember(String groupId) {
		_ssoDump(9, 9, "getGroupMember() start");
		resetLastError();
		int errorCode;
		
		// The ID is trimmed only after the empty check, so an ID made only of spaces passes and is
		// sent as an empty string.
		if (groupId != null && !"".equals(groupId)) {
			groupId = groupId.trim();
		}
		else {
			_ssoDump(4, -20871, "getGroupMember()");
			return null;
		}
		
		SsoParser parser = new SsoParser();
		parser.add("CMD", "GET_GROUP_MEMBER");
		parser.add("GROUPID", groupId);
		
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -20873, "getGroupMember()");
			return null;
		}
		
		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -20874, "getGroupMember()");
			return null;
		}
		
		if (!returnCode.equals("0")) {
			try {
				errorCode = Integer.parseInt(returnCode);
			} catch (NumberFormatException e) {
				errorCode = -20875;
			}
				
			_ssoDump(4, errorCode, "getGroupMember(), returnCode="+returnCode);
			return null;
		}
		
		String userList = getValue(receive, "RESULTMSG");
		if (userList == null) {
			_ssoDump(2, -20876);
			return null;
		}
		
		// 마지막 구분자 제거
		userList = userList.substring(0,userList.length()-1);
		
		return userList;
		
	}
	/**
	 * 롤 정보 요청 메소드
	 * @param roleFid
	 */
	public String getRoleMember(String roleFid) {
		_ssoDump(9, 9, "getRoleMember() start");
		resetLastError();
		int errorCode;
		
		// The ID is trimmed only after the empty check, so an ID made only of spaces passes and is
		// sent as an empty string.
		if (roleFid != null && !"".equals(roleFid)) {
			roleFid = roleFid.trim();
		}
		else {
			_ssoDump(4, -20872, "getRoleMember()");
			return null;
		}
		
		SsoParser parser = new SsoParser();
		parser.add("CMD", "GET_ROLE_MEMBER");
		parser.add("ROLEFID", roleFid);
		
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -20873, "getRoleMember()");
			return null;
		}
		
		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -20874, "getRoleMember()");
			return null;
		}
		
		if (!returnCode.equals("0")) {
			try {
				errorCode = Integer.parseInt(returnCode);
			} catch (NumberFormatException e) {
				errorCode = -20875;
			}
				
			_ssoDump(4, errorCode, "getRoleMember(), returnCode="+returnCode);
			return null;
		}
		
		String userList = getValue(receive, "RESULTMSG");
		if (userList == null) {
			_ssoDump(2, -20876);
			return null;
		}
		
		// 마지막 구분자 제거
		userList = userList.substring(0,userList.length()-1);
		
		return userList;
	}
	
	/**
	 * DN으로 UserID목록을 리턴
	 * @param dn
	 */
	public List getUserIDListEx(String dn) {
		_ssoDump(9, 9, "getUserIDListEx() start");
		resetLastError();
		
		if (dn == null) {
			_ssoDump(4, -20901, "getUserIDListEx()");
			return null;
		} else if(dn.equals("")) {
			_ssoDump(4, -20902, "getUserIDListEx()");
			return null;
		} 
		
		List userList = null;
		
		// A DN lookup needs direct database access. When it is off, this returns null with -20904
		// instead of asking the server.
		if (config.getDBConnection()) {
			try {
				SsoDAO ssoDao = new SsoDAO(config);
				userList = ssoDao.getUserIDList(dn);
			} catch (Exception e) {
				_ssoDump(4, -20903, "getUserIDListEx()");
				return null;
			}
		} else {
			_ssoDump(4, -20904, "getUserIDListEx()");
			return null;
		}

		return userList;
	}
	/**
	 * UserDN 정보 추가 메소드(userID기반)
	 * @param userID
	 * @param dn
	 */
	public int addUserDNEx(String userID, String dn) {
		_ssoDump(9, 9, "addUserDNEx() start");
		resetLastError();
		
		if (userID == null) {
			_ssoDump(4, -20922, "addUserDNEx()");
			return -20922;
		} else if(userID.equals("")) {
			_ssoDump(4, -20923, "addUserDNEx()");
			return -20923;
		} else if (stringLength(userID) > 64) {
			_ssoDump(4, -20924, "addUserDNEx()");
			return -20924;
		} else if (dn == null) {
			_ssoDump(4, -20916, "addUserDNEx()");
			return -20916;
		} else if(dn.equals("")) {
			_ssoDump(4, -20917, "addUserDNEx()");
			return -20917;
		} 
		
		if (config.getDBConnection()) {
			try {
				Map map = new HashMap();
				map.put("userId",userID);
				map.put("dn", dn);
				SsoDAO ssoDao = new SsoDAO(config);
				
				// A mapping that already exists is rejected with -20919 rather than inserted a
				// second time.
				Boolean isDn = ssoDao.dnCheck(map);
				if (isDn) {
					_ssoDump(4, -20919, "addUserDNEx()");
					return -20919;
				}
				
				ssoDao.addUserDN(map);
			} catch (Exception e) {
				_ssoDump(4, -20920, "addUserDNEx()");
				return -20920;
			}
		} else {
			_ssoDump(4, -20921, "addUserDNEx()");
			return -20921;
		}
		
		return 0;
	}	
	/**
	 * UserDN 정보 추가 메소드(token기반)
	 * @param token
	 * @param clientIP
	 * @param dn
	 */
	public int addUserDNEx(String token, String clientIP, String dn) {
		_ssoDump(9, 9, "addUserDNEx() start");
		resetLastError();
		
		if (token != null) {
			if (token.equals(""))	{
				_ssoDump(4, -20911, "addUserDNEx()");
				return -20911;
			} else if (stringLength(token) > 4096) {
				_ssoDump(4, -20912, "addUserDNEx()");
				return -20912;
			} else if (clientIP != null) {
				if (clientIP.equals("")) {
					_ssoDump(4, -20914, "addUserDNEx()");
					return -20914;
				} else if (stringLength(clientIP) > 15) {
					_ssoDump(4, -20915, "addUserDNEx()");
					return -20915;
				}
			}
			if (dn == null) {
				_ssoDump(4, -20916, "addUserDNEx()");
				return -20916;
			} else if(dn.equals("")) {
				_ssoDump(4, -20917, "addUserDNEx()");
				return -20917;
			} 
		} else {
			_ssoDump(4, -20913, "addUserDNEx()");
			return -20913;
		}
		if (config.getDBConnection()) {
			try {
				// verifyToken is expected to fill userData on success, and the user ID is then
				// read from its UID field. Its negative code is passed through as-is.
				int nResult = verifyToken(token, clientIP);
				if (nResult < 0) {
					return nResult;
				}
				String userId = getValue(userData, "UID");
				if(SsoUtil.isEmpty(userId)){
					_ssoDump(4, -20918, "addUserDNEx()");
					return -20918;
				}
				Map map = new HashMap();
				map.put("userId",userId);
				map.put("dn", dn);
				SsoDAO ssoDao = new SsoDAO(config);
				
				// A mapping that already exists is rejected with -20919 rather than inserted a
				// second time.
				Boolean isDn = ssoDao.dnCheck(map);
				if (isDn) {
					_ssoDump(4, -20919, "addUserDNEx()");
					return -20919;
				}
				
				ssoDao.addUserDN(map);
			} catch (Exception e) {
				_ssoDump(4, -20920, "addUserDNEx()");
				return -20920;
			}
		} else {
			_ssoDump(4, -20921, "addUserDNEx()");
			return -20921;
		}
		
		return 0;
	}
	/**
	 * UserDN 정보 삭제 메소드(userID기반)
	 * @param userID
	 * @param dn
	 */
	public int deleteUserDNEx(String userID, String dn) {
		_ssoDump(9, 9, "deleteUserDNEx() start");
		resetLastError();
		
		if (userID == null) {
			_ssoDump(4, -20942, "deleteUserDNEx()");
			return -20942;
		} else if(userID.equals("")) {
			_ssoDump(4, -20943, "deleteUserDNEx()");
			return -20943;
		} else if (stringLength(userID) > 64) {
			_ssoDump(4, -20944, "deleteUserDNEx()");
			return -20944;
		} else if (dn == null) {
			_ssoDump(4, -20936, "deleteUserDNEx()");
			return -20936;
		} else if(dn.equals("")) {
			_ssoDump(4, -20937, "deleteUserDNEx()");
			return -20937;
		} 
			
		if (config.getDBConnection()) {
			try {
				Map map = new HashMap();
				map.put("userId",userID);
				map.put("dn", dn);

				SsoDAO ssoDao = new SsoDAO(config);
				// Deleting a mapping that does not exist returns -20939 instead of succeeding
				// silently.
				Boolean isDn = ssoDao.dnCheck(map);
				if (!isDn) {
					_ssoDump(4, -20939, "deleteUserDNEx()");
					return -20939;
				}

				ssoDao.deleteUserDN(map);
			} catch (Exception e) {
				_ssoDump(4, -20940, "deleteUserDNEx()");
				return -20940;
			}
		} else {
			_ssoDump(4, -20941, "deleteUserDNEx()");
			return -20941;
		}
		
		return 0;
	}
	/**
	 * UserDN 정보 삭제 메소드(token기반)
	 * @param token
	 * @param clientIP
	 * @param dn
	 */
	public int deleteUserDNEx(String token, String clientIP, String dn) {
		_ssoDump(9, 9, "deleteUserDNEx() start");
		resetLastError();
		
		if (token != null) {
			if (token.equals(""))	{
				_ssoDump(4, -20931, "deleteUserDNEx()");
				return -20931;
			} else if (stringLength(token) > 4096) {
				_ssoDump(4, -20932, "deleteUserDNEx()");
				return -20932;
			} else if (clientIP != null) {
				if (clientIP.equals("")) {
					_ssoDump(4, -20934, "deleteUserDNEx()");
					return -20934;
				} else if (stringLength(clientIP) > 15) {
					_ssoDump(4, -20935, "deleteUserDNEx()");
					return -20935;
				}
			}
			if (dn == null) {
				_ssoDump(4, -20936, "deleteUserDNEx()");
				return -20936;
			} else if(dn.equals("")) {
				_ssoDump(4, -20937, "deleteUserDNEx()");
				return -20937;
			} 
		} else {
			_ssoDump(4, -20933, "deleteUserDNEx()");
			return -20933;
		}		
		if (config.getDBConnection()) {
			try {
				// The user for the deletion comes from the verified token's UID, not from the
				// caller.
				int nResult = verifyToken(token, clientIP);
				if (nResult < 0) {
					return nResult;
				}
				String userId = getValue(userData, "UID");
				if(SsoUtil.isEmpty(userId)){
					_ssoDump(4, -20938, "deleteUserDNEx()");
					return -20938;
				}
				Map map = new HashMap();
				map.put("userId",userId);
				map.put("dn", dn);

				SsoDAO ssoDao = new SsoDAO(config);
				// Deleting a mapping that does not exist returns -20939 instead of succeeding
				// silently.
				Boolean isDn = ssoDao.dnCheck(map);
				if (!isDn) {
					_ssoDump(4, -20939, "deleteUserDNEx()");
					return -20939;
				}

				ssoDao.deleteUserDN(map);
			} catch (Exception e) {
				_ssoDump(4, -20940, "deleteUserDNEx()");
				return -20940;
			}
		} else {
			_ssoDump(4, -20941, "deleteUserDNEx()");
			return -20941;
		}
		
		return 0;
	}
	/**
	 * 서비스 리스트 정렬
	 * @param serviceList
	 */
	public String SortList(String serviceList) {
		SsoParser nvds = new SsoParser(serviceList);
		
		String sNum = nvds.search("NUM");
		// NUM must parse as an integer; a missing or non-numeric value throws here, because this
		// method has no validation of its own.
		int num = Integer.parseInt(sNum);
		
		if (num == 0) {
			return serviceList;
		}
		
		String[] tempArray = new String[num];
		
		int startidx;
		// Entries are the text from each "ID-" up to the next one; the trailing "NUM-" block is
		// kept aside in tmp and appended unchanged after sorting, so only the entries are
		// reordered.
		startidx = serviceList.indexOf("NUM-");
		String tmp = serviceList.substring (startidx, serviceList.length());
		
		startidx = 0;
		int i;
		// The last entry ends where "NUM-" begins; each earlier one ends at the next "ID-" found
		// at least 3 characters past its own start, which skips its own "ID-" marker. With NUM=2
		// and "ID-b...ID-a...NUM-2", the pieces are "ID-b..." and "ID-a...".
		for (i = 0; i < num; i++) {
			int endidx;
			if (i == num-1) {
				endidx = serviceList.indexOf("NUM-");
			} else {
				endidx = serviceList.indexOf("ID-",startidx+3);
			}
			tempArray[i] = serviceList.substring(startidx,endidx);
			startidx = endidx;
		}
		
		// The sort is lexicographic over the whole entry text, so its order follows the characters
		// right after "ID-".
		Arrays.sort(tempArray);
		
		StringBuffer result = new StringBuffer();
		for (i = 0; i < num; i++) {
			result.append(tempArray[i]);
		}
		result.append(tmp);
		return result.toString();
	}

	/**
	 * SSO 객체를 보유한 device 객체 리턴 메소드 
	 * @return the device
	 */
	public SsoDevice getDevice() {
		return device;
	}
	/**
	 * SSO 객체를 보유할 device 객체를 설정하는 메소드
	 * @param device
	 */
	public void setDevice(SsoDevice device) {
		this.device = device;
	}
}
