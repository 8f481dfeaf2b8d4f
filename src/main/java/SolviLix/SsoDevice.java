/*
 * Registers a user's push-notification device through the DAO and sends a notification to each
 * stored device token by posting JSON to an FCM-style HTTP endpoint. addDevice and sendPush both
 * check the config's database connection first, and both report failures through _ssoDump.
 * _ssoDump records the last negative error code and message, and prints a timestamped line when
 * the configured debug level allows it. Every call to send reuses the http field and appends each
 * 200 response to the same responseBody buffer.
 */
package SolviLix;

import SolviLix.dao.SsoDAO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SsoDevice {
	
	//error
	private int    lastError = 0;
	/**
	 * Holds the most recent negative code that _ssoDump received at debug level 4 or lower; a
	 * later successful call does not reset it.
	 */
	private String lastErrorMsg = null;

	String endpoint;
	String accessToken = "YOUR_FCM_SERVER_KEY";
    HttpURLConnection http;
    StringBuffer responseBody;
    SsoConfig config;
	
	public SsoDevice() {
		this.config = new SsoConfig();
        // endpoint stays null when the system property is unset, and send then uses the FCM legacy
        // URL; accessToken keeps its default unless the accessToken property is set.
        endpoint = System.getProperty("endpoint");
        accessToken = System.getProperty("accessToken", accessToken);
        responseBody = new StringBuffer();
	}
	public SsoDevice(SsoConfig config) {
		this.config = config;
		endpoint = System.getProperty("endpoint");
		accessToken = System.getProperty("accessToken", accessToken);
		responseBody = new StringBuffer();
	}
	
	public int addDevice(String userId, String fcmToken, String type) {
		// Without a database connection the method returns -1 and records code -777 before any DAO
		// is created.
		if (config.getDBConnection() == false) {
			_ssoDump(4, -777, "addDevice()");
			return -1;
		}
		
		try {
			Map param = new HashMap();
			param.put("userId", userId);
			param.put("fcmToken", fcmToken);
			param.put("type", type);

			SsoDAO ssoDao = new SsoDAO(config);
			ssoDao.addUserDevice(param);
			
			// 1 only means addUserDevice returned without throwing; any exception gives -1 with
			// code -779.
			return 1;
		} catch (Exception e) {
            _ssoDump(4, -779, "addDevice()");
            return -1;
		}
	}

	public void sendPush(String userId, String message) {
		if (config.getDBConnection() == false) {
			_ssoDump(4, -777, "sendPush()");
			return;
		}
		
		try {
			SsoDAO ssoDao = new SsoDAO(config);
			
			// Each list entry is a Map whose FCMTOKEN value is a device token; a null list sends
			// nothing.
			List userDeviceList = ssoDao.getUserDeviceList(userId);

			if (userDeviceList != null) {
				for (int i = 0; i < userDeviceList.size(); i++) {
					Map userDevice = (Map) userDeviceList.get(i);
					String fcmKey = (String)userDevice.get("FCMTOKEN");
					try {
						send(fcmKey,  message);
					} catch (IOException e) {
						// the other devices are still sent to
						_ssoDump(4, -779, "sendPush()");
					}
				}
			}
		} catch (Exception e) {
            _ssoDump(4, -779, "sendPush()");
		}
	}
	
	public void sendMail(String userId, String message) {}
	
	public String send(String userToken, String message) throws IOException {
		URL url = new URL(endpoint != null ? endpoint : "https://fcm.googleapis.com/fcm/send");
        http = (HttpURLConnection) url.openConnection();

        http.setRequestMethod("POST");
        http.setDoInput(true);
        // the legacy endpoint takes the server key as "key=<server key>"
        http.setRequestProperty("Authorization", "key="+ accessToken);
        http.setRequestProperty("Content-Type", "application/json; UTF-8");
        http.setDoOutput(true);

        // 요청 데이터를 담이 Output 스트림
        OutputStream os = http.getOutputStream();
        
        String body = "{\n"+
        	"\"message\":{\n" +
        	" \"notification\": {\n" +
        	" \"title\": \"FCM Message\",\n"+
        	" \"body\": \""+ message +"\"" + 
       	 	"  },\n"+
        	" \"token\": \""+ userToken +"\"\n"+
        	"  }\n"+
        	"}\n";
        
        // This compact JSON replaces the body built above and is what gets sent, e.g. message "Hi"
        // and token "abc" give {"notification":{"title":"SolviLix","body":"Hi"},"to":"abc"}.
        body = String.format("{\"notification\":{\"title\":\"SolviLix\",\"body\":\"%s\"},\"to\":\"%s\"}", message, userToken);
        System.out.println(body);
        os.write(body.getBytes("UTF-8"));
        os.flush();
        os.close();

        System.out.println("* CODE : "+ http.getResponseCode());
        System.out.println("* MSG  : "+ http.getResponseMessage());

	    // 정상 호출 시 정상 응답 데이터 획득
	    if (http.getResponseCode() == 200) {
	           BufferedReader br = new BufferedReader(
	           new InputStreamReader(http.getInputStream(), "UTF8"));
	           String line = null;
	           
	           while ((line = br.readLine()) != null) {
	                responseBody.append(line);
	           }
	           br.close();
	    }
	    http.disconnect();
	    return http.getResponseMessage(); 
	}
	
    // 에러 메시지
    private void _ssoDump(int debugLevel, int errCode, String msg) {
        String sMsg = SsoConst.returnToString(errCode) + ", " + msg;

        // A negative code at debug level 4 or lower updates the last-error fields; whether the
        // line is printed depends separately on the configured debug level.
        if (errCode < 0) {
            if (debugLevel <= 4) {
                lastError = errCode;
                lastErrorMsg = sMsg;
            }
        }

        if (debugLevel <= config.getDebugLevel())
            System.out.println(dateString() + debugLevel + "," + errCode + "," + sMsg);
    }
    
    private String dateString() {
        Date date = new Date();
        // Produces a bracketed timestamp with a trailing space, which prefixes each printed dump
        // line.
        SimpleDateFormat formatter = new SimpleDateFormat("[yyyy/MM/dd-HH:mm:ss] ");
        return formatter.format(date);
    }

}
