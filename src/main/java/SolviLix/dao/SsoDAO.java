/*
 * Runs named iBATIS statements through the shared DBManager mapper to read resource lists and user
 * IDs, check and change user DN rows, and list, add or delete user devices. Each method builds or
 * passes a parameter, calls queryForList, queryForObject, insert or delete by statement id, prints
 * any exception's stack trace and rethrows it unchanged.
 */
package SolviLix.dao;

import SolviLix.SsoConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SsoDAO
{

  private DBManager manager = null;

  public SsoDAO(SsoConfig config)
  {
    // Going through getInstance makes every SsoDAO share one mapper, so this config counts only
    // for the first successful build.
    manager = DBManager.getInstance(config);
  }

  public List getResourceList(String rscFid, String scope, String userId,
      String sort, int nOption) throws Exception
  {
    List serviceList = null;
    try
    {
      Map map = new HashMap();
      map.put("rscFid", rscFid);
      map.put("scope", scope);
      map.put("userId", userId);
      map.put("sort", sort);
      // All map values are strings, so an nOption of 11 is stored as "11".
      map.put("nOption", Integer.toString(nOption));
      // Options 11 and 12 use their own statement; every other value uses getResourceList, with
      // nOption still in the map.
      if(nOption == 11 || nOption == 12)
      {
    	  serviceList = manager.getMapper().queryForList("getResourceList_11_12", map);
      }
      else
      {
    	  serviceList = manager.getMapper().queryForList("getResourceList",map);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }

    return serviceList;
  }

  public List getResourceListOption(String rscFid, String scope, String userId,
      boolean bRoleSearch, int rscType, int nOption) throws Exception
  {
    List serviceList = null;
    try
    {
      Map map = new HashMap();
      map.put("rscFid", rscFid);
      map.put("scope", scope);
      map.put("userId", userId);
      // A false flag leaves the bRoleSearch key out of the map rather than storing "false".
      if(bRoleSearch)map.put("bRoleSearch", String.valueOf(bRoleSearch));
      map.put("rscType", Integer.toString(rscType));
      map.put("nOption", Integer.toString(nOption));


      // The map carries rscType and nOption as decimal strings.
      serviceList = manager.getMapper().queryForList("getResourceListOption", map);

    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }

    return serviceList;
  }

  public List getUserIDList(String dn) throws Exception
  {
    List userList = null;
    try{
      // The dn string itself is the parameter object, with no map.
      userList = manager.getMapper().queryForList("getUserIDList", dn);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }
    return userList;
  }

  public Boolean dnCheck(Map map) throws Exception
  {
    try
    {
      // The result is cast to Boolean and is null when the statement finds no row.
      return (Boolean) manager.getMapper().queryForObject("dnCheck", map);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }
  }

  public void addUserDN(Map map) throws Exception
  {
    try
    {
      manager.getMapper().insert("insertUserDN", map);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }
  }

  public void deleteUserDN(Map map) throws Exception
  {
    try
    {
      manager.getMapper().delete("deleteUserDN", map);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }
  }

  public List getUserDeviceList(String userId) throws Exception
  {
    try
    {
      // The user id string itself is the parameter object.
      List userDeviceList = manager.getMapper().queryForList(
          "getUserDeviceList", userId);
      return userDeviceList;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }
  }

  public void addUserDevice(Map map) throws Exception
  {
    try
    {
      manager.getMapper().insert("insertUserDevice", map);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }
  }

  public void deleteUserDevice(Map map) throws Exception
  {
    try
    {
      manager.getMapper().delete("deleteUserDevice", map);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }
  }

}
