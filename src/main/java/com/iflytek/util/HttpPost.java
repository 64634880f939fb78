/*
 * Sends requests over HTTP and returns the response text. testPost encrypts an XML payload with
 * DES under a key built from a configuration string plus the last three characters of a
 * caller-supplied client key, POSTs it, and returns the last response line. testPostListen and
 * testPostlrc fetch a URL by GET and return the last line or all lines, read as UTF-8. The fields
 * con and in hold the current connection and stream; calls on one instance overwrite them, and
 * destroyConnetion clears them.
 */
package com.iflytek.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class HttpPost {
	
	
	private static String xmlString = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?><request><title>F4</title><base><appid>YOUR_APP_ID</appid><downfrom>01019999</downfrom><imei>a000002e1a68dd</imei><osid>Android</osid><ua>HUAWEI|HUAWEI C8650+|C8650E|ANDROID2.3.6</ua><apn>ctnet</apn><protocolver>3.0.0</protocolver><syssetting><privatebaseurl>http://woting.10155.com/MSService/</privatebaseurl><publicbaseurl>http://woting.10155.com/MSService/</publicbaseurl><uid>0</uid></syssetting></base><param><searchitems><searchitem><searchtype>2</searchtype><searchkey><song></song><singer>刘德华</singer></searchkey></searchitem></searchitems></param></request>";
	private static String xmlString1=" <?xml version='1.0' encoding='utf-8' standalone='yes' ?><request><title>好久不见</title><base><appid>YOUR_APP_ID</appid><downfrom>01019999</downfrom><imei>a000002e1a68dd</imei><osid>Android</osid><ua>HUAWEI|HUAWEI C8650+|C8650E|ANDROID2.3.6</ua><apn>ctnet</apn><protocolver>3.0.0</protocolver><uid>0</uid></base><param><searchitems><searchitem><searchtype>1</searchtype><searchkey><song>好久不见</song><singer></singer></searchkey></searchitem></searchitems></param></request>";
	/**
	 * The configuration that productClientKey parses to obtain the key prefix.
	 */
	private static String webconfig = "<?xml version='1.0' encoding='utf-8'?><config><appid>YOUR_APP_ID</appid><protocolver>3.0.0</protocolver><downfrom>01019999</downfrom><encryptionkey>YOUR_ENCRYPTION_KEY</encryptionkey><havesettedlocalsearchdir>false</havesettedlocalsearchdir></config>";
    /**
     * Stream of the latest GET fetch. testPostListen leaves it set, while testPostlrc and
     * destroyConnetion reset it to null.
     */
    private   InputStream in;
    /**
     * Set at the start of testPost and reset to null at its end, so getCon returns it only while
     * that call runs.
     */
    private   HttpURLConnection con;
    private static WoConfig mWoConfig;
     
	public HttpURLConnection getCon() {
		return con;
	}
	public void setCon(HttpURLConnection con) {
		this.con = con;
	}
	public InputStream getIn() {
		return in;
	}
	public void setIn(InputStream in) {
		this.in = in;
	}
	//生成发送密钥
		public static byte[] productClientKey(String clientKey) throws XmlPullParserException, IOException  {
			//读取密钥
			mWoConfig = new WoConfig();
			// Parses webconfig; the parsed key becomes the prefix of the DES key.
			WoConfig woConfig = WoConfig.parse(webconfig);
			// clientKey must have at least three characters, or substring throws
			// StringIndexOutOfBoundsException. For example, "abcdef" contributes "def".
			clientKey = woConfig.getKey()+ clientKey.substring(clientKey.length() - 3);
			// getBytes with no argument uses the platform default charset.
			return clientKey.getBytes(); 
		}
		 public  String testPostListen(String path){
			  // Each line overwrites result, so only the last line is returned. The result is ""
			  // for an empty body or when an exception is caught and printed.
			  String result="";
			  URL url;
			try {
				url = new URL( path);
				 in = url.openStream();
				 BufferedReader bin = new BufferedReader( new InputStreamReader(in, "utf-8"));
				  String line = "";
					  while ((line = bin.readLine()) != null) {
						  result=line;
				        System.out.println("试听地址的返回包"+line);
				      }
			     bin.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;
		  }
		 public  List<String> testPostlrc(String path){
			 // Lines keep their order. After a caught error the list holds whatever was read
			 // before it, possibly nothing.
			 List<String> list=new ArrayList<String>();
			  URL url;
			try {
				url = new URL( path);
				 in = url.openStream();
				 BufferedReader bin = new BufferedReader( new InputStreamReader(in, "utf-8"));
				  String line = "";
					  while ((line = bin.readLine()) != null) {
						  
						  list.add(line);
				      }
			     bin.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			              in=null;
		  return  list; 
		  } 
		
		
		 public String testPost(String path,String clientKey,String xmlInfo){ 	
			 String lastLine = "";
		    URL url;
			try {
				url = new URL(path);
				con = (HttpURLConnection) url.openConnection();
					            // 设置允许输出
					            con.setDoOutput(true);
					            con.setDoInput(true);
					            con.setRequestMethod("POST");					           
					            con.setRequestProperty("Pragma:", "no-cache");
					            con.setRequestProperty("Cache-Control", "no-cache");
					            con.setRequestProperty("Content-Type","text/html;charset=UTF-8");  
					            con.setRequestProperty("Connection", "Keep-Alive");
					            con.setRequestProperty("Charset", "UTF-8");
					            con.setRequestProperty("Charset", "UTF-8");  
					            Log.i("urlStr=",""+path);
					            Log.i("xmlInfo=",""+xmlInfo);
					            byte[] desKey = null;
					                try
					                {
					                  // An XmlPullParserException is caught here and leaves desKey
					                  // null; an IOException from parsing goes to the outer catch.
					                  desKey = HttpPost.productClientKey(clientKey);
					                }        
					                catch (XmlPullParserException e)
					                {
					                  e.printStackTrace();
					                }
					            // The body is the raw DES output of the UTF-8 bytes of xmlInfo.
					            byte[] desIn = DESEncrypter.desEncrypt(xmlInfo.getBytes("utf-8"), desKey);
					            DataOutputStream dos = new DataOutputStream(con.getOutputStream());
					            dos.write(desIn);
					            dos.flush();
					            dos.close();
					            // The body is read only on HTTP 200; any other status returns "".
					            if (con.getResponseCode() == HttpURLConnection.HTTP_OK)
					            {
					                // With no charset given, InputStreamReader decodes with the
					                // platform default.
					                BufferedReader br = new BufferedReader(new InputStreamReader(
					                        con.getInputStream()));
					                String line = br.readLine();
					                while(line!=null){						    	
					                	lastLine=line;
					                	System.out.println(line);
					                	Log.w("returnxml",""+line);
					                	line=br.readLine();
					                }
					            }
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		  // Runs after success or a caught I/O error, so con never outlives a call.
		  con=null;
		  return lastLine;
	  }  
		
	 //释放网络连接引用
		public void destroyConnetion() {
		// Only drops the references: the connection is not disconnected and the stream is not
		// closed here.
		if(getCon() != null || getIn()!=null){
			setCon(null);
			setIn(null);
			   }
		}
	  
}
