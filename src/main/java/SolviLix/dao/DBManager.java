/*
 * Builds one process-wide iBATIS SqlMapClient from SsoConfig and hands it to DAOs, with thin
 * pass-throughs for batch and transaction calls. The configuration selects either a JNDI map
 * config, or a direct-connection config whose properties carry the URL, Base64-decoded
 * credentials, pool limits, and p6spy settings when enabled. A failed build is only logged and
 * leaves mapper null, and getInstance then builds a new instance on the next call.
 */
package SolviLix.dao;

import SolviLix.SSoBase64;
import SolviLix.SsoConfig;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import java.io.Reader;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class DBManager
{
    private SqlMapClient mapper;
    /**
     * The field is volatile so that threads reading it outside the synchronized block see a fully
     * built instance.
     */
    private static volatile DBManager instance = null;
    private SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    private DBManager(SsoConfig config)
    {
        log("SSO DBManager");

        try
        {
            Properties props = new Properties();
            String resource = "";

            // Only the exact, case-sensitive text "JNDI" selects the JNDI config; any other value
            // uses the direct connection.
            if ("JNDI".equals(config.getDBConnectionType()))
            {
                props.setProperty("jndiName", config.getDBConnectionJndiName());
                resource = "SolviLix/sql/SqlMapConfig_jndi.xml";
            }
            else
            {
                if(config.getP6Spy())
                {
                  // The realdriver and setbigstringtryclob keys are supplied only when p6spy is
                  // enabled.
                  props.setProperty("realdriver", config.getRealDriver());
                  if(config.getSetBigStringTryClob()){
                	  props.setProperty("setbigstringtryclob", "true");
                  }else{
                	  props.setProperty("setbigstringtryclob", "false");
                  }
                }
                
                props.setProperty("url", config.getDBConnectionUrl());
                // The config holds the user name and password Base64-encoded, and they are decoded
                // here.
                props.setProperty("username", SSoBase64.decodeString(config.getDBConnectionUserName()));
                props.setProperty("password", SSoBase64.decodeString(config.getDBConnectionPassword()));
                props.setProperty("active", config.getDBConnectionMaximumActive());
                props.setProperty("idle", config.getDBConnectionMaximumIdle());
                
                resource = "SolviLix/sql/SqlMapConfig.xml";
            }
            Reader reader = Resources.getResourceAsReader(resource);
            try {
                mapper = SqlMapClientBuilder.buildSqlMapClient(reader, props);
            } finally {
                // The reader is closed in finally, even when building the client throws.
                reader.close();
            }
        }
        catch (Exception e)
        {
            log("SSO DBManager Failed");
            log(e);
        }
    }

    public static DBManager getInstance(SsoConfig config)
    {
        // an instance whose setup failed (no mapper) is built again on the next call
        if (instance == null || instance.mapper == null)
        {
            synchronized (DBManager.class)
            {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null || instance.mapper == null)
                {
                    // The config matters only while building. Later calls with a different config
                    // get the existing instance as long as its mapper is set.
                    instance = new DBManager(config);
                }
            }
        }

        return instance;
    }

    public SqlMapClient getMapper()
    {
        return mapper;
    }

    public void startBatch() throws SQLException
    {
        // These pass-throughs throw NullPointerException if setup failed and mapper is null.
        mapper.startBatch();
    }

    public void executeBatch() throws SQLException
    {
        mapper.executeBatch();
    }

    public void startTransaction() throws SQLException
    {
        mapper.startTransaction();
    }

    public void commitTransaction() throws SQLException
    {
        mapper.commitTransaction();
    }

    public void endTransaction() throws SQLException
    {
        mapper.endTransaction();
    }

    private void log(String msg)
    {
        // Each log line is prefixed with a "yyyy/MM/dd HH:mm" timestamp.
        System.out.println(df.format(new Date()) + " - " + msg);
    }

    private void log(Throwable e)
    {
        System.out.print(df.format(new Date()) + " - ");
        e.printStackTrace(System.out);
    }
}
