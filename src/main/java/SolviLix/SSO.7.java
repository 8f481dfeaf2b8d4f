package SolviLix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class SSO
{
	private SsoConfig config;

	private int lastError = 0;
	private String lastErrorMsg = null;

	private String token;
	private String userData;
	private String CLT;

	private Socket socket = null;
	private BufferedReader in = null;
	private OutputStream out = null;

	private String sendCharsetName = "euc-kr";
	private String receiveCharsetName = "euc-kr";

	public String getToken() {
		return this.token;
	}

	public String getValueUserID() {
		return this.getValue(this.userData, "UID", 0);
	}

	// Returns the CLT once and clears it
	public String getValueCLT() {
		String ret = this.CLT;
		this.CLT = null;
		return ret;
	}

	public int getIndex(String source, String tagName, String tagValue) {
		SsoParser parser = new SsoParser(source);
		return parser.getIndex(tagName, tagValue);
	}

	public int getIndex(String tagName, String tagValue) {
		SsoParser parser = new SsoParser(this.userData);
		return parser.getIndex(tagName, tagValue);
	}

	public String getAllValues() {
		return this.userData;
	}

	public String getValue(String tagName) {
		return this.getValue(tagName, 0);
	}

	public String getValue(String tagName, int nIndex) {

		// Tags reserved for the token are read from the token; all others are read from userData.
		if(tagName != null && SsoConst.isTokenReservedTag(tagName)) {
			return this.getValue(this.token, tagName, nIndex);
		} else {
			return this.getValue(this.userData, tagName, nIndex);
		}
	}

	private String getValue(String srcString, String tagName) {
		return this.getValue(srcString, tagName, 0);
	}

	private String getValue(String srcString, String tagName, int nIndex) {
		String returnString = null;

		if(tagName == null) {
			this._ssoDump(4, -250, "getValue()");
			return null;
		}

		if(srcString == null) {
			this._ssoDump(4, -254, "getValue()");
			return null;
		}

		tagName = tagName.trim();
		if(tagName.equals("")) {
			this._ssoDump(4, -251, "getValue(), tagName error");
			return null;
		}
		tagName = tagName.toUpperCase();

		// Indexes are limited to 0 to 100. An index with no matching entry returns null with code
		// -252.
		if(nIndex < 0 || nIndex > 100) {
			this._ssoDump(4, -253, "getValue(), index=" + nIndex);
			return null;
		}

		SsoParser parser = new SsoParser(srcString);
		returnString = parser.search(tagName, nIndex);

		if(returnString == null) {
			// A missing tag is logged at level 6, so it does not overwrite lastError, because only
			// levels up to 4 are recorded.
			this._ssoDump(6, -252, "getValue(), tagName=" + tagName);
			return null;
		}

		return returnString;
	}

	public Hashtable getValueUsingHashTable() {
		Hashtable table = new Hashtable();
		String data = this.userData;

		if (data == null)
			return table;

		// userData holds "name-value" pairs separated by '*'
		StringTokenizer st = new StringTokenizer(data, "*");
		while(st.hasMoreTokens()) {
			String name = null;
			String value = null;
			String token = st.nextToken();
			StringTokenizer internal = new StringTokenizer(token, "-");
			if(internal.hasMoreTokens())
				name = internal.nextToken();
			if(internal.hasMoreTokens())
				value = internal.nextToken();

			if(name == null || value == null)
				continue;

			// UID is left out of the table, so a round trip through putValueUsingHashTable drops
			// it.
			if(name.equals("UID"))
				continue;

			// Names and values are decoded here. Pairs missing either part are skipped above.
			table.put(SsoParser.decode(name), SsoParser.decode(value));
		}

		return table;
	}

	public void putValueUsingHashTable(Hashtable table) {

		StringBuffer returnStringBuffer = new StringBuffer(100);
		SsoParser parser = new SsoParser();

		Enumeration keys = table.keys();
		Enumeration values = table.elements();
		Object obj1, obj2;
		String key;

		while (keys.hasMoreElements() && values.hasMoreElements()) {
			obj1 = keys.nextElement();
			obj2 = values.nextElement();

			// Keys starting with SLO_DOMAIN keep their case, matching putValue.
			if(obj1.toString().startsWith("SLO_DOMAIN")) {
				key = obj1.toString().trim();
			} else {
				key = obj1.toString().toUpperCase().trim();
			}
			// Resetting per pair makes getQuery return only the current pair, so the buffer gets
			// each pair once.
			parser.resetQuery();
			parser.add(key, obj2.toString());
			returnStringBuffer.append(parser.getQuery());
		}

		// This replaces all existing userData, including any UID, with the contents of the table.
		this.userData = returnStringBuffer.toString();

	}

	public int putValue(String tagName, String tagValue) {
		if(tagName == null) {
			this._ssoDump(4, -231, "putValue()");
			return -231;
		}

		tagName = tagName.trim();

		// SLO_DOMAIN keys keep their case
		if(!tagName.startsWith("SLO_DOMAIN")) {
			tagName = tagName.toUpperCase();
		}
		if(tagName.equals("")) {
			this._ssoDump(4, -232, "putValue()");
			return -232;
		}

		// Lengths are measured in bytes of the send charset, so multibyte text reaches the 256
		// limit sooner than its char count suggests.
		if(this.stringLength(tagName) > 256) {
			this._ssoDump(4, -233, "putValue()");
			return -233;
		}

		if(tagValue == null) {
			this._ssoDump(4, -235, "putValue(), tagValue");
			return -235;
		}

		tagValue = tagValue.trim();
		if(tagValue.equals("")) {
			this._ssoDump(4, -236, "putValue(), tagValue");
			return -236;
		}

		if(this.stringLength(tagValue) > 256) {
			this._ssoDump(4, -237, "putValue(), tagValue");
			return -237;
		}

		// Reserved token and userdata tags cannot be written through putValue; both return -234.
		if(SsoConst.isTokenReservedTag(tagName)) {
			this._ssoDump(4, -234, "putValue(), tagName=" + tagName);
			return -234;
		}

		if(SsoConst.isUserdataReservedTag(tagName)) {
			this._ssoDump(4, -234, "putValue(), tagName=" + tagName);
			return -234;
		}

		String retValue = this.putValue(this.userData, tagName, tagValue);

		if(retValue != null) {
			this.userData = retValue;
			return 0;
		}
		else {
			this._ssoDump(4, -238, "putValue()");
			return -238;
		}
	}

	private String putValue(String srcString, String tagName, String tagValue) {

		if(srcString == null) {
			srcString = new String("");
		}

		if(tagName == null) {
			this._ssoDump(4, -231, "putValue()");
			return null;
		}

		tagName = tagName.trim();

		// SLO_DOMAIN keys keep their case
		if(!tagName.startsWith("SLO_DOMAIN")) {
			tagName = tagName.toUpperCase();
		}
		if(tagName.equals("")) {
			this._ssoDump(4, -232, "putValue()");
			return null;
		}

		if(this.stringLength(tagName) > 256) {
			this._ssoDump(4, -233, "putValue()");
			return null;
		}

		if(tagValue == null) {
			this._ssoDump(4, -235, "putValue(), tagValue");
			return null;
		}

		tagValue = tagValue.trim();
		if(tagValue.equals("")) {
			this._ssoDump(4, -236, "putValue(), tagValue");
			return null;
		}

		if(this.stringLength(tagValue) > 256) {
			this._ssoDump(4, -237, "putValue(), tagValue");
			return null;
		}

		// The combined byte size of existing data, tag and value may not exceed 2048. stringLength
		// returns -1 for an unsupported charset, which lowers the sum instead of failing.
		if(this.stringLength(srcString) + this.stringLength(tagName) + this.stringLength(tagValue) > 2048) {
			this._ssoDump(4, -239, "putValue()");
			return null;
		}

		SsoParser parser = new SsoParser(srcString);

		// In append mode every tag except UID is added, even if it already exists
		if(config.getAppendMode() && !tagName.equals("UID")) {
			parser.add(tagName, tagValue);
			srcString = parser.getQuery();
			return srcString;
		}

		if(parser.search(tagName) != null) {
			parser.update(tagName, tagValue);
		} else {
			parser.add(tagName, tagValue);
		}

		srcString = parser.getQuery();

		return srcString;
	}

	/**
	 * Clears the token, userData and CLT, and also any pending error.
	 */
	public void resetAllValues() {
		this._ssoDump(9, 9, "resetAllValues() start");
		this.userData = null;
		this.token = null;
		this.CLT = null;

		this.resetLastError();
	}

	public String getVersion() {
		return "5.0.02";
	}

	public void printVersion() {
		System.out.println( "" );
		System.out.println( "-------------------------------------");

		System.out.println( " SSO         Class Version : " + "5.0.02" );
		System.out.println( " SsoAuthInfo Class Version : 5.0.02" );
		System.out.println( " SsoConst    Class Version : 5.0.02" );
		System.out.println( " SsoParser   Class Version : 5.0.02" );
		System.out.println( " SsoConfig   Class Version : 5.0.02" );

		System.out.println( "-------------------------------------");
		System.out.println( "" );
	}

	/**
	 * Reading the error clears it, so a second call returns 0.
	 */
	public int getLastError() {
		int nReturnCode = this.lastError;
		this.lastError = 0;

		return nReturnCode;
	}

	/**
	 * Reading the message clears it, so a second call returns null.
	 */
	public String getLastErrorMsg() {
		String sReturnString = this.lastErrorMsg;
		this.lastErrorMsg = null;

		return sReturnString;
	}


	private void setLastError(int errorCode, String errorMsg) {
		this.lastError = errorCode;
		this.lastErrorMsg = errorMsg;
	}

	private void resetLastError() {
		this.lastError = 0;
		this.lastErrorMsg = null;
	}

	private String _ssoExecute(String sendString) {
		return this._ssoExecute(this.config.getHostName(), this.config.getPortNumber(),
				sendString);
	}

	private String _ssoExecute(String hostName, int portNumber, String sendBuffer) {

		if(hostName == null) {
			this._ssoDump(4, -100, "_ssoExecute()");
			return null;
		}

		if(sendBuffer == null) {
			this._ssoDump(4, -101, "_ssoExecute()");
			return null;
		}


		// Only ports 1 to 65534 are accepted; 65535 is rejected as well.
		if(portNumber <= 0 || portNumber >= 65535) {
			this._ssoDump(4, -102, "_ssoExecute(), portNumber=" + portNumber);
			return null;
		}

		String failOverHostNames[] = null;
		int failOverPortNumbers[] = null;

		// Fail-over hosts and ports come as ';'-separated lists; missing entries get defaults
		if(this.config.getFailOver()) {

			StringTokenizer hostNameTokenizer = new StringTokenizer( config.getFailOverHostName(), ";" );
			failOverHostNames = new String[this.config.getMaxFailOver()];

			StringTokenizer portNumberTokenizer = new StringTokenizer( config.getFailOverPortNumber(), ";" );
			failOverPortNumbers = new int[this.config.getMaxFailOver()];

			for( int i = 0; i < this.config.getMaxFailOver(); i++ ) {
				if( hostNameTokenizer.hasMoreElements() ) {
					String failOverHostName = hostNameTokenizer.nextToken();
					failOverHostNames[i] = failOverHostName;
				} else {
					failOverHostNames[i] = "";
				}

				if( portNumberTokenizer.hasMoreElements() ) {
					int failOverPortNumber = Integer.parseInt( portNumberTokenizer.nextToken() );
					failOverPortNumbers[i] = failOverPortNumber;
				} else {
					failOverPortNumbers[i] = 7000;
				}
			}
		}

		try {
			this.socket = new Socket(hostName, portNumber);
			if(this.socket != null) {
				// A linger of 0 makes close() reset the connection instead of a graceful shutdown.
				// The 60000 ms read timeout surfaces as an InterruptedIOException and is reported
				// as -111.
				socket.setSoLinger(true, 0);
				socket.setSoTimeout(60000);
			}

			if( !this.receiveCharsetName.equals("") )
				in = new BufferedReader(new InputStreamReader(this.socket.getInputStream(), this.receiveCharsetName));
			else
				in = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));

			out = this.socket.getOutputStream();
		} catch(java.net.UnknownHostException e1) {
			this._ssoDump(1, -113, "_ssoExecute(), UnknownHostException=" + hostName + ":" + portNumber);

			// Fail-over entries are tried in order. The first one that connects replaces socket,
			// in and out and stops the loop. If the last entry fails, the call gives up with null.
			if( config.getFailOver() && failOverHostNames != null && failOverPortNumbers != null ) {
				for( int i = 0; i < failOverHostNames.length; i++ ) {
					if( this._ssoExcuteFailOver( failOverHostNames[i], failOverPortNumbers[i]) ) {
						break;
					}

					if( i == failOverHostNames.length - 1 ) {
						this._ssoDump(1, -113, "_ssoExecute(), failover all fail" );
						return null;
					}
				}
			}

		} catch(IOException e1) {
			this._ssoDump(1, -114, "_ssoExecute(), IOException" + e1.getMessage());

			if( config.getFailOver() && failOverHostNames != null && failOverPortNumbers != null ) {
				for( int i = 0; i < failOverHostNames.length; i++ ) {
					if( this._ssoExcuteFailOver( failOverHostNames[i], failOverPortNumbers[i]) ) {
						break;
					}

					if( i == failOverHostNames.length - 1 ) {
						this._ssoDump(1, -113, "_ssoExecute(), failover all fail" );
						return null;
					}
				}
			}
		}

		// The socket and both streams must exist before talking. This catches a failed connect
		// when fail-over is off or has not set them.
		if(this.socket != null && in != null && out != null) {
			;
		} else {
			this._ssoDump(2, -103, "_ssoExecute()");
			try {
				if(in != null) in.close();
				if(out != null) out.close();
				if(socket != null) socket.close();
			} catch(IOException e) {
				try { if(in != null) in.close(); } catch(IOException e1) {}
				try { if(out != null) out.close(); } catch(IOException e1) {}
				try { if(socket != null) socket.close(); } catch(IOException e1) {}
			}
			return null;
		}

		// Write and Parse Message

		String receive = null;
		try {
			// The server greeting must start with "Safe" or "Wise"
			receive = this.readLine(in);
			// readLine returns null at end of stream, so a closed connection makes startsWith
			// throw. That lands in the generic Exception handler (-115).
			if(!( receive.startsWith("Safe") || receive.startsWith("Wise")) ) {
				this._ssoDump(2, -106, "_ssoExecute(), receive=" + receive);
				try { if(this.socket != null) this.socket.close(); } catch(IOException e) {}
				try { if(in != null) in.close(); } catch(IOException e) {}
				try { if(out != null) out.close(); } catch(IOException e) {}

				return null;
			}

			this._ssoDump(9, 9, "_ssoExecute(), SEND=" + sendBuffer);

			// The request is prefixed with its byte length on its own line
			sendBuffer = Integer.toString(this.stringLength(sendBuffer)) + "\r\n" + sendBuffer;

			if( !this.sendCharsetName.equals("") )
				out.write(sendBuffer.getBytes(this.sendCharsetName));
			else
				out.write(sendBuffer.getBytes());

			out.flush();

			// Get Header Length
			receive = this.readLine(in);

			this._ssoDump(9, 9, "_ssoExecute(), RECV EXP LENGTH=" + receive);

			// The reply starts with a decimal length line; a non-number or negative value ends up
			// in the NumberFormatException handler (-109), which returns null.
			int left_read_len = Integer.parseInt(receive);
			if(left_read_len < 0) {
				throw new NumberFormatException(receive);
			}
			int read_length = 0;
			StringBuffer data = new StringBuffer();
			// The buffer is capped at 4096 chars, and a zero length allocates an empty buffer and
			// skips the read loop, so an empty reply comes back as "".
			char buf[] = new char[Math.min(left_read_len, 4096)];

			// data and parse
			while(left_read_len>0) {
				// Each read asks for no more than what is left. A premature end of stream (-1)
				// stops the loop, so a short reply is returned truncated rather than failing.
				read_length = in.read(buf, 0, Math.min(left_read_len, buf.length));
				this._ssoDump(9, 9, "_ssoExecute(), RECV LENGTH=" + read_length);
				if ( read_length == -1 ) break;
				data.append(buf, 0, read_length);
				left_read_len  = left_read_len - read_length;
			}

			String command = data.toString();
			receive = command.trim();

			this._ssoDump(9, 9, "_ssoExecute(), RECV=" + receive);
			return receive;
		} catch(NumberFormatException e) {
			this._ssoDump(1, -109, "_ssoExecute, receive=" + receive);
		} catch(InterruptedIOException e) {
			this._ssoDump(1, -111, "_ssoExecute(), socket read time-out");
		} catch(IOException e) {
			this._ssoDump(1, -114, "_ssoExecute(), IOException, 2 : " + e.getMessage());
			e.printStackTrace();
		} catch(Exception e) {
			this._ssoDump(1, -115, "_ssoExecute(), Exception, 2" + e.getMessage());
			e.printStackTrace();
		} finally {
			// This finally block runs on every path, including the successful return above, so
			// each call opens and closes its own connection.
			try {
				if( in != null) in.close();
				if( out != null ) out.close();
				if( socket != null ) socket.close();
			} catch(Exception e) {}
		}

		return null;
	}

	private boolean _ssoExcuteFailOver( String failOverHostName, int failOverPortNumber ) {
		this._ssoDump(6, 6, "_ssoExcuteFailOver(), start");

		// The port range rule matches the main host: 1 to 65534, and the host must be non-empty.
		if( !"".equals(failOverHostName) && failOverPortNumber > 0 && failOverPortNumber < 65535) {
			this._ssoDump(6, 6, "_ssoExcuteFailOver(), failOver address : "
					+ failOverHostName + ":" + failOverPortNumber );

			try {
				this.socket = new Socket(failOverHostName, failOverPortNumber);
				if(this.socket != null) {
					socket.setSoLinger(true, 0);
					socket.setSoTimeout(60000);
				}

				if( !this.receiveCharsetName.equals("") )
					in = new BufferedReader(new InputStreamReader(this.socket.getInputStream(), this.receiveCharsetName));
				else
					in = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));

				out = this.socket.getOutputStream();

				// Config Update
				this.config.setMainHostName(failOverHostName);
				this.config.setMainPortNumber(failOverPortNumber);
				this.config.setMainTimeOut(SsoUtil.getDateAndTime(new Date()));

				return true;

			} catch(UnknownHostException e1) {
				this._ssoDump(1, -113, "_ssoExecuteFailOver(), FailOver UnknownHostException=" + failOverHostName + ":" + failOverPortNumber);
				try { if(in != null) in.close(); } catch(IOException e) {}
				try { if(out != null) out.close(); } catch(IOException e) {}
				try { if(socket != null) socket.close(); } catch(IOException e) {}

				return false;

			} catch(IOException e1) {
				this._ssoDump(1, -114, "_ssoExecuteFailOver(), FailOver IOException : " + e1.getMessage());

				try { if(in != null) in.close(); } catch(IOException e) {}
				try { if(out != null) out.close(); } catch(IOException e) {}
				try { if(socket != null) socket.close(); } catch(IOException e) {}

				return false;
			}
		} else {
			this._ssoDump(6, 6, "_ssoExcuteFailOver(), failOverHostName null or failOverPortNumber Wrong");

			try { if(in != null) in.close(); } catch(IOException e) {}
			try { if(out != null) out.close(); } catch(IOException e) {}
			try { if(socket != null) socket.close(); } catch(IOException e) {}

			return false;
		}
	}

	private void _ssoDump(int debugLevel, int errorCode) {
		String errorMsg = SsoConst.returnToString(errorCode);
		// Only negative codes at level 4 or lower become the last error; higher levels are just
		// printed when the debug level allows.
		if(errorCode < 0 && debugLevel <= 4) {
			this.lastError = errorCode;
			this.lastErrorMsg = errorMsg;
		}

		if(debugLevel <= this.config.getDebugLevel())
			System.out.println(this.dateString()
					+ debugLevel + "," + errorCode + "," + errorMsg);
	}

	private void _ssoDump(int debugLevel, int errorCode, String errorMsg) {
		errorMsg = SsoConst.returnToString(errorCode) + ", " + errorMsg;
		// The message is prefixed with the text for the code, giving "<code text>, <detail>".
		if(errorCode < 0 && debugLevel <= 4) {
			this.lastError = errorCode;
			this.lastErrorMsg = errorMsg;
		}

		if(debugLevel <= this.config.getDebugLevel())
			System.out.println(this.dateString()
					+ debugLevel + "," + errorCode + "," + errorMsg);
	}

	private String dateString() {
		Date date = new Date();
		java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("[yyyy/MM/dd-HH:mm:ss] ");
		return formatter.format(date);
	}

	// Length in bytes in the send charset, -1 for null or an unsupported charset
	private int stringLength(String str) {
		if(str == null) {
			return -1;
		} else {
			if( !this.sendCharsetName.equals("") ) {
				try {
					byte b[] = str.getBytes(this.sendCharsetName);
					return b.length;
				} catch( UnsupportedEncodingException e ) {
					e.printStackTrace();
					return -1;
				}
			} else {
				byte b[] = str.getBytes();
				return b.length;
			}

		}
	}

	private String readLine(BufferedReader in) throws java.io.IOException{
		int i = 0;
		String receive = null;

		StringBuffer buf = new StringBuffer();
		// A line ends at '\n'. '\r' is dropped wherever it appears, and the result is trimmed.
		while((i = in.read()) >= 0) {
			if(i == '\n') break;
			else if(i != '\n' && i != '\r') buf.append((char)i);
		}

		// Null only when the stream ended before any character; a partial last line is still
		// returned.
		if(i == -1 && buf.length() == 0) {
			receive = null ;
		}
		else {
			receive = buf.toString().trim();
		}

		return receive;
	}

	/**
	 * The port can only be changed while config is in debug mode; otherwise the call does nothing.
	 */
	public void setPortNumber(int portNumber) {
		if (this.config.getDebugMode())
			this.config.setPortNumber(portNumber);
		return;
	}
}
