/*
 * Runs SQL against one SQLite database on behalf of the component dispatcher, with results and
 * errors shown as Toast messages. exec routes an action to openDatabase, exeSql or query, and
 * takes the database name or SQL text from the first element of a JSON array in args. openDatabase
 * must run first, because exeSql and query both use the database field that it sets.
 */
package com.iflytek.mmp.components.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.iflytek.mmp.core.componentsManager.BaseComponents;
import com.iflytek.mmp.core.componentsManager.ComponentsResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SqliteDatabaseComponents extends BaseComponents {
 public IFlytekSQLiteOpenHelper helper;
 public SQLiteDatabase database;
 String[] params;
 
 /**
  * Opens or creates the named database at schema version 1 through IFlytekSQLiteOpenHelper and
  * keeps a writable handle; calling it again replaces both fields.
  */
 public void openDatabase(String dbName){
  helper = new IFlytekSQLiteOpenHelper(context, dbName, null, 1);
  database = helper.getWritableDatabase();
 }
 
 /**
  * Runs a statement that returns no rows. Any exception is shown as a long Toast and is not passed
  * on.
  */
 public void exeSql(String sql){
  try {
   database.execSQL(sql);
   Toast.makeText(context, "操作成功！", Toast.LENGTH_SHORT).show();
  } catch (Exception e) {
   Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
  }
 }
 
 /**
  * Turns each result row into a JSON object that maps column name to the column's string value.
  * For example, columns id and name give [{"id":"1","name":"a"}]. Returns null when there are no
  * rows or the query fails.
  */
 public JSONArray query(String sql, String[] params){
     Cursor cursor = null;
     try {
         cursor = database.rawQuery(sql, params);
         if(cursor.moveToFirst()){
             JSONArray json=new JSONArray();
             JSONObject jsonObj;
             int columnCount=cursor.getColumnCount();
             do{
                 try {
                  jsonObj=new JSONObject();
                     for(int i=0;i<columnCount;i++){
                      String name=cursor.getColumnName(i);
                      System.out.println(name);
                      String value=cursor.getString(i);
                      System.out.println("value:"+value);
                      jsonObj.put(name, value);
                     }
                     json.put(jsonObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
             }while(cursor.moveToNext());
             cursor.close();
             Toast.makeText(context, "操作成功！", Toast.LENGTH_SHORT).show();
             return json;
         }
     } catch (Exception e) {
         Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
     } finally {
         if (cursor != null) {
             cursor.close();
         }
     }
     return null;
    }
 @Override
 public ComponentsResult exec(String action, String args) {
     ComponentsResult result = null;
  // Matching uses endsWith, so any action name that ends in one of these words is accepted.
  if (action.endsWith("exeSql")) {
   String sql="";
   try {
    sql = new JSONArray(args).getString(0);
   } catch (JSONException e) {
    Log.i("Exception Info : ",e.getMessage());
    e.printStackTrace();
   }finally{
    exeSql(sql);
   }
   result=new ComponentsResult();
  } else if(action.endsWith("openDatabase")){
   String dbName="";
   try {
    dbName = new JSONArray(args).getString(0);
   } catch (JSONException e) {
    Log.i("Exception Info : ",e.getMessage());
    e.printStackTrace();
   }finally{
    openDatabase(dbName);
   }
   result=new ComponentsResult();
  }else if(action.endsWith("query")){
   String sql = "";
   JSONArray json;
      try {
        sql = new JSONArray(args).getString(0);
        // A null result, from no rows or a failure, leaves result null, so the caller receives
        // null instead of a ComponentsResult.
        json = query(sql,params);
        if(json != null){
         result = new ComponentsResult("OK", json);
         System.out.println("result.toString();"+result.getJSONString());
        }else{
         Toast.makeText(context, "查询结果为空", Toast.LENGTH_LONG).show();
        }
      } catch (JSONException e) {
       Log.i("Exception Info : ", e.getMessage());
       e.printStackTrace();
       Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
      }
     }
   return result;
  }
}
