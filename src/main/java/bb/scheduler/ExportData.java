/*
 * Runs a daily export: it queries the previous day's changed parts and BOM lines in one
 * transaction, groups each result by change date into TreeMaps keyed yyyyMMdd, and turns each
 * group into pipe-delimited text files plus row-count control files. export drives the whole flow:
 * the queries, then up to ten FTP upload attempts into the UnProcessed directory, then notice
 * mails in a second transaction. The methods share static state: the FTP settings that export
 * sets, the HTML log sbLog that ftpFile also appends to, and chPNList, which chinesePN fills for
 * the mail listing parts whose descriptions hold multibyte characters.
 */
package bb.scheduler;

import bb.access.dao.CustomReportDao;
import bb.common.BB2AttachFile;
import bb.common.BB2Notice;
import bb.common.DBAccessException;
import bb.common2.BB2Account;
import bb.mail.BB2Mail;
import bb.mail.BB2MailSendor;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.naming.InitialContext;
import javax.transaction.UserTransaction;

import sun.net.TelnetOutputStream;
import sun.net.ftp.FtpClient;

public class ExportData
{
    /**
     * Gives the yyyyMMdd grouping key. The key is used in file names and record prefixes, and it
     * sorts in date order inside the TreeMaps.
     */
    private static SimpleDateFormat stringFormat = new SimpleDateFormat("yyyyMMdd"); 
    /**
     * Formats the change-date column of each record as MM/dd/yyyy.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
    private static String company = "sjs";
    private static String logFile = "/home/exporter/dump_ftp.log";
    private static String[] mailTo = {"user1@mail.example","user2@mail.example", "user3@mail.example", "user4@mail.example", "helpdesk@support.example "};
    private static String[] chPNmailTo = {"user3@mail.example", "user5@mail.example"};
    private static String[] mailAttachTo = {"user6@mail.example", "user5@mail.example"};
    /**
     * export overwrites these three values on every call, before any upload is attempted.
     */
    private static String ftpServer = "";
    private static String ftpUsername = "";
    private static String ftpPassword = "";
    /**
     * Collects the HTML text that becomes the body of the notice mails. ftpFile adds one line per
     * upload, so this buffer must be cleared at the start of each run.
     */
    private static StringBuilder sbLog = new StringBuilder();
    /**
     * Computed once, when the class is initialised, and reused in every log header and mail
     * subject.
     */
    private static String timeZoneString = getTimeZoneString(); 
    /**
     * chinesePN rebuilds this HTML listing, and export sends it as the body of the third mail.
     */
    private static StringBuilder chPNList = new StringBuilder();

    /**
     * Exports yesterday's changes. It queries parts and BOMs, uploads the per-date files over FTP
     * with up to ten attempts, then mails the log, adding the files as attachments, and it
     * rethrows any failure from the mail stage.
     */
    public static void export(String ip, String port, String userName, String password) throws Exception
    {
        ftpServer = ip;
        ftpUsername = userName;
        ftpPassword = password;
        BufferedWriter logWriter = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        try
        {
            // FileOutputStream without an append flag truncates the log, so the file holds only
            // the latest run.
            logWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(logFile))));
        }
        catch (FileNotFoundException e1)
        {
            e1.printStackTrace();
            throw e1;
        }
        // Clears any text left over from a run that ended by throwing, because the buffer is
        // static.
        sbLog.delete(0, sbLog.length());
        sbLog.append("<font color=blue size=3 face=\"Tohoma, Verdana\">++++++++++++++Start at:\t" + (sdf.format(new Date())) + "<br>");
        sbLog.append("++++++++++++++ Time Zone:\t\t" + timeZoneString + "<br>");
        sbLog.append("++++++++++++++ Company:\t\t" + company + "<br>");
        sbLog.append("++++++++++++++ FTPServer:\t" + ftpServer + "<br>");
        sbLog.append("<br>");
        logWriter.append("\n\n++++++++++++++ Start at:\t" + (new Date()) + "\n");
        logWriter.append("++++++++++++++ TimeZone:\t\t" + timeZoneString + "\n");
        logWriter.append("++++++++++++++ Company:\t\t" + company + "\n");
        logWriter.append("++++++++++++++ FTPServer:\t" + ftpServer + "\n");
        logWriter.append("\n");        
        TreeMap<String, ArrayList<Object[]>> mapPart = null;
        TreeMap<String, ArrayList<Object[]>> mapBOM = null;
        ArrayList<Object[]> resultCH = null;
        Calendar now = Calendar.getInstance();
        // Moves the calendar back one day. Both bounds and the mail subjects use this shifted
        // date.
        now.add(Calendar.DATE, -1);
        Date from = ExportUtil.getDateWithMinTime(now.getTime());
        Date to = ExportUtil.getDateWithMaxTime(now.getTime());
        
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The SQL refers to these keys by name as :FDATE and :TDATE.
        map.put("FDATE", new Timestamp(from.getTime()));
        map.put("TDATE", new Timestamp(to.getTime()));
        
        sbLog.append("++++++++++++++ Last Change Date Range: FROM: " + sdf.format(from) + "<br>");
        sbLog.append("++++++++++++++ Last Change Date Range: TO: " + sdf.format(to) + "<br>");
        sbLog.append("<br>");
        logWriter.append("++++++++++++++ Last Change Date Range FROM: " + sdf.format(from) + "\n");
        logWriter.append("++++++++++++++ Last Change Date Range TO: " + sdf.format(to) + "\n");
        logWriter.append("\n");
        // Only IOException ends an attempt and leads to a retry. isSuccess tells whether the loop
        // stopped early.
        int maxTry = 10;
        boolean isSuccess = false;
        UserTransaction tx = null;
        try
        {
            // The three queries run inside one container-managed UserTransaction, which is
            // committed even when a DBAccessException was caught and logged.
            tx = (UserTransaction)new InitialContext().lookup("UserTransaction");
            tx.begin();

            CustomReportDao dao = new CustomReportDao(BB2Account.getInstance(company));
            try
            {
                // In MySQL, length counts bytes and char_length counts characters, so a
                // description whose two counts differ holds multibyte characters. Such a
                // description is replaced by fixed text so that it never reaches the exported
                // files.
                ArrayList<Object[]> resultPart = (ArrayList<Object[]>)dao.findCustomReportResult("select ps.pn,ps.pa,ps.unit,if(length(ps.ed)=char_length(ps.ed),ps.ed,'Some Chinese Characters Found, Description ignored') as ed,ps.rv,ps.created,ps.LDATE from ps where  LDATE between :FDATE and :TDATE and ps.pa='P/A' order by LDATE",map,0,Integer.MAX_VALUE);
                mapPart = getPartsData(resultPart);
                sbLog.append("Total Part Record :\t" + resultPart.size() + "<br>");
                logWriter.append("Total Part Record :\t" + resultPart.size() + "\n");
                // Keeps BOM lines whose bi is all digits and sorts below '0500' as a string; for
                // example '0123' is kept and '0500' or '12A' is dropped. Rows are grouped by
                // bm.LDATE in column 8.
                ArrayList<Object[]> resultBOM = (ArrayList<Object[]>)dao.findCustomReportResult("select bn.bn,bn.ba,bn.bi,bn.bq,bn.pn,bn.pa,ps.unit,bm.created,bm.LDATE from bn,bm,ps  where bn.ba='P/A' and bn.pa='P/A'  and bn.pn=ps.pn and bn.pa=ps.pa and bn.bn=bm.bn and bn.ba=bm.ba  and bn.bi regexp '^[0-9]+$' and bi<'0500' and bm.LDATE between :FDATE and :TDATE order by bm.LDATE",map,0,Integer.MAX_VALUE);
                mapBOM = getBOMsData(resultBOM);
                sbLog.append("Total BOM Record :\t" + resultBOM.size() + "<br>");
                logWriter.append("Total BOM Record :\t" + resultBOM.size() + "\n");
                // Selects the same changed parts but only the multibyte descriptions. These rows
                // go to the third mail and never into the export files.
                resultCH = (ArrayList<Object[]>)dao.findCustomReportResult("select ps.pn,ps.pa,ps.ORIGIN,ps.owner,ps.LUSER,ps.ed from ps where  LDATE between :FDATE and :TDATE and ps.pa='P/A' and length(ps.ed)!=char_length(ps.ed) order by LDATE",map,0,Integer.MAX_VALUE);
            }
            catch (DBAccessException e)
            {
                sbLog.append("<br> Exception when query database:" + e.getMessage() + "<br>");
                logWriter.append("\n Exception when query database:" + e.getMessage() + "\n");
            }
            // If a query threw DBAccessException, the maps below it stay null. The upload then
            // finds no dates and still counts as successful.
            tx.commit();            
        }
        catch (Exception e)
        {
            e.printStackTrace();
            sbLog.append("Exception when query :\t" + e.getMessage() + "<br>");
            logWriter.append("Exception when query :\t" + e.getMessage() + "\n");
            if (tx != null) {
            	try{
            		tx.rollback();
            	}
            	catch (Exception ex) {
            		ex.printStackTrace();
            	}
            }
        } 
        int tryTimes = 1;
        // Tracing the loop: success on attempt 3 leaves tryTimes at 4 with isSuccess true, and ten
        // failures leave tryTimes at 11 with isSuccess false.
        while ((tryTimes <= maxTry) && (!isSuccess))
        {
            try
            {
                // Every attempt opens a new FTP session and uploads all files again from the
                // start.
                generateZipFileAndUploadtoFtp(mapPart, mapBOM,logWriter);
                isSuccess = true;
            }
            catch (IOException e)
            {
                isSuccess = false;
                sbLog.append("<br> Attempt " + tryTimes + " , Exception when upload to FTP:" + e.getMessage() + "<br>");
                logWriter.append("\n  Attempt " + tryTimes + " , Exception when upload to FTP:" + e.getMessage() + "\n");
            }
            tryTimes++;
        }

        sbLog.append("<br>++++++++++++++ End at: " + sdf.format(new Date()));
        logWriter.append("\n++++++++++++++ End at: " + sdf.format(new Date()));
        try
        {
        	// Mail sending runs in a second transaction, separate from the one used for the
        	// queries.
        	tx = (UserTransaction)new InitialContext().lookup("UserTransaction");
            tx.begin();
        	BB2Notice notice = new BB2Notice();
            notice.setNeedReply(false);
            notice.setSentTo(mailTo);
            BB2Mail mail = ExportUtil.initMailFor(notice,BB2Account.getInstance(company));
            mail.setText(sbLog.toString());
            mail.setSubject("Export Data " + sdf.format(now.getTime()) + " " + timeZoneString);
            // This is true only when all ten attempts failed (tryTimes == 11). The text would
            // still say 10 if maxTry changed.
            if (tryTimes == (maxTry+1) && !isSuccess)
            {
                mail.setSubject("!!!WARNING!!!, Export Data " + sdf.format(now.getTime()) + " " + timeZoneString);
                mail.setText("<p style=\"font-family: Arial, Helvetica, sans-serif;font-size: 18px;color: #FF0000;font-weight: bold\">!!! WARNING !!!<br />Server Gived up trying to upload updating files to FTP after 10 times failure<br />Please check it out from attached files.</p><hr>" +  sbLog.toString());
                // The first recipient list receives the files only when the upload gave up.
                mail.setAttach(generateUpdatingFiles(mapPart, mapBOM));
            }
            BB2MailSendor sendor = new BB2MailSendor(mail);
            sendor.sendMail();
            
            notice = new BB2Notice();
            notice.setNeedReply(false);
            // The second recipient list always receives the generated files, both after success
            // and after failure.
            notice.setSentTo(mailAttachTo);
            mail = ExportUtil.initMailFor(notice,BB2Account.getInstance(company));
            mail.setText(sbLog.toString());
            mail.setSubject("Export Data " + sdf.format(now.getTime()) + " " + timeZoneString);
            if (tryTimes == (maxTry+1) && !isSuccess)
            {
            	mail.setSubject("!!!WARNING!!!, Export Data " + sdf.format(now.getTime()) + " " + timeZoneString);
            	mail.setText("<p style=\"font-family: Arial, Helvetica, sans-serif;font-size: 18px;color: #FF0000;font-weight: bold\">!!! WARNING !!!<br />Server Gived up trying to upload updating files to FTP after 10 times failure<br />Please check it out from attached files.</p><hr>" +  sbLog.toString());
            }
            else
            {
            	mail.setSubject("Export Data " + sdf.format(now.getTime()) + " " + timeZoneString);
            }
            mail.setAttach(generateUpdatingFiles(mapPart, mapBOM));
            sendor = new BB2MailSendor(mail);
            sendor.sendMail();
            // The third mail is sent only when the multibyte-description query returned rows.
            if (resultCH != null && resultCH.size() > 0)
            {
            	chinesePN(resultCH);
            	notice = new BB2Notice();
            	notice.setNeedReply(false);
            	notice.setSentTo(chPNmailTo);
            	mail = ExportUtil.initMailFor(notice,BB2Account.getInstance(company));
            	mail.setText(chPNList.toString());
            	mail.setSubject("Parts with chinese chars in english descripion " + sdf.format(now.getTime()) + " " + timeZoneString);
            	sendor = new BB2MailSendor(mail);
            	sendor.sendMail();
            }
            tx.commit();
        }
        catch (Exception e)
        {
            // Failures, messaging ones included, are logged and rethrown. In that case sbLog is
            // not cleared by this call.
            e.printStackTrace();
            logWriter.append(e.getMessage() + "\n");
            if (tx != null) {
            	try{
                    tx.rollback();
            	}
            	catch (Exception ex) {
            		ex.printStackTrace();
            	}
            }
            try {
                logWriter.close();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
            throw e;
        }
        // Only a successful run reaches this point, closing the log and clearing the shared HTML
        // buffer.
        logWriter.close();
        sbLog.delete(0, sbLog.length());
    }

    /**
     * Groups part rows by the yyyyMMdd of column 6 (LDATE), keeping query order within each date.
     * For example, three rows changed on the same day give one key whose list holds three rows.
     * Returns null for null input.
     */
    private static TreeMap<String, ArrayList<Object[]>> getPartsData(ArrayList<Object[]> result)throws SQLException
    {
        if (result == null)
        {
            return null;
        }
        TreeMap<String, ArrayList<Object[]>> map = new TreeMap<String, ArrayList<Object[]>>();
        for (Object[] ps : result)
        {
            Date lastChangeDate = (Date)ps[6];
            String dateString = stringFormat.format(lastChangeDate);
            ArrayList<Object[]> items = map.get(dateString);
            if (items == null)
            {
                items = new ArrayList<Object[]>();
                map.put(dateString, items);                
            }
            items.add(ps);
        }        
        return map;
    }

    /**
     * Works like getPartsData but keys on column 8, the bm.LDATE of the BOM query.
     */
    private static TreeMap<String, ArrayList<Object[]>> getBOMsData(ArrayList<Object[]> result)throws SQLException
    {
        if (result == null)
        {
            return null;
        }
        TreeMap<String, ArrayList<Object[]>> map = new TreeMap<String, ArrayList<Object[]>>();
        for (Object[] bn : result)
        {
            Date lastChangeDate = (Date)bn[8];
            String dateString = stringFormat.format(lastChangeDate);
            ArrayList<Object[]> items = map.get(dateString);
            if (items == null)
            {
                items = new ArrayList<Object[]>();
                map.put(dateString, items);                
            }
            items.add(bn);
        }                
        return map;
    }
    /**
     * Builds mail attachments with the same names and contents that the FTP upload produces. Dates
     * come from both maps, so a date found in only one of them still gets its entries.
     */
    private static ArrayList<BB2AttachFile> generateUpdatingFiles(TreeMap<String, ArrayList<Object[]>> mapPart, TreeMap<String, ArrayList<Object[]>> mapBOM) throws IOException
    {
        ArrayList<BB2AttachFile> result = new ArrayList<BB2AttachFile>();
        TreeSet<String> dateStrings = new TreeSet<String>();
        if (mapPart != null)
        {
            dateStrings.addAll(mapPart.keySet());            
        }
        if (mapBOM != null)
        {
            dateStrings.addAll(mapBOM.keySet());            
        }
        // The Item and BOM entries are added for every date. A control file is added only when
        // that map has rows for the date.
        for (String dataString : dateStrings)
        {
            BB2AttachFile itemFile = new BB2AttachFile();
            itemFile.setFilename("Item_"+ dataString + "-1.txt");
            itemFile.setFile(getPartData(dataString,mapPart));
            result.add(itemFile);
            
            BB2AttachFile bomFile = new BB2AttachFile();
            bomFile.setFilename("BOM_"+ dataString + "-1.txt");
            bomFile.setFile(getBOMData(dataString,mapBOM));
            result.add(bomFile);
            if (mapPart != null && mapPart.get(dataString) != null)
            {
                BB2AttachFile iControlFile = new BB2AttachFile();
                iControlFile.setFilename("IControl_"+ dataString + "-1.txt");
                // The control file holds only the row count as text: 37 rows give the two bytes
                // "37", in the platform charset.
                iControlFile.setFile((""+mapPart.get(dataString).size()).getBytes());
                result.add(iControlFile);
            }
            if (mapBOM != null && mapBOM.get(dataString) != null)
            {
                BB2AttachFile bControlFile = new BB2AttachFile();
                bControlFile.setFilename("BControl_"+ dataString + "-1.txt");
                bControlFile.setFile((""+mapBOM.get(dataString).size()).getBytes());
                result.add(bControlFile);
            }            
        }
        return result;
    }
    /**
     * Opens an FTP session on port 21, changes to UnProcessed and switches to binary mode before
     * uploading. Any IOException stops the attempt, and export then retries.
     */
    private static void generateZipFileAndUploadtoFtp(TreeMap<String, ArrayList<Object[]>> mapPart, TreeMap<String, ArrayList<Object[]>> mapBOM,BufferedWriter logWriter) throws IOException
    {
        FtpClient ftp = new FtpClient();
        ftp.openServer(ftpServer,21);
        ftp.login(ftpUsername, ftpPassword);
        ftp.cd("UnProcessed");        
        ftp.binary();
        
        // The TreeSet merges the date keys of both maps and sorts them, so the files are uploaded
        // date by date in order.
        TreeSet<String> dateStrings = new TreeSet<String>();
        if (mapPart != null)
        {
            dateStrings.addAll(mapPart.keySet());            
        }
        if (mapBOM != null)
        {
            dateStrings.addAll(mapBOM.keySet());            
        }
        for (String dataString : dateStrings)
        {
            ftpFile(ftp,"Item_"+ dataString + "-1.txt",getPartData(dataString,mapPart),logWriter);
            ftpFile(ftp,"BOM_"+ dataString + "-1.txt",getBOMData(dataString,mapBOM),logWriter);
            if (mapPart != null && mapPart.get(dataString) != null)
            {
                 ftpFile(ftp,"IControl_"+ dataString + "-1.txt",(""+mapPart.get(dataString).size()).getBytes(),logWriter);
            }
            if (mapBOM != null && mapBOM.get(dataString) != null)
            {
                ftpFile(ftp,"BControl_"+ dataString + "-1.txt",(""+mapBOM.get(dataString).size()).getBytes(),logWriter);
            }
        }
        ftp.closeServer();
    }

    /**
     * Skips null data, which is what getPartData and getBOMData return for a date they have no
     * rows for, so an empty Item or BOM file is never uploaded.
     */
    private static void ftpFile(FtpClient ftp,String fileName, byte[] data,BufferedWriter logWriter) throws IOException
    {
        if (data == null)
        {
            return;
        }
        // The stream is flushed and closed before the next put, so each file transfer finishes
        // before the next one starts.
        TelnetOutputStream ftpOut = ftp.put(fileName);
        ftpOut.write(data);
        ftpOut.flush();
        ftpOut.close();
        sbLog.append("upload '" + fileName + "'<br>");
        logWriter.append("upload '" + fileName + "'\n");
    }
    /**
     * Renders one date's part rows as pipe-separated records ending in CRLF, encoded with the
     * platform default charset, or returns null when the map or the date has no rows.
     */
    private static byte[] getPartData(String dataString,TreeMap<String, ArrayList<Object[]>> map) throws IOException
    {
        if (map == null)
        {
            return null;
        }
        ArrayList<Object[]> items = map.get(dataString);
        if (items == null)
        {
            return null;
        }
        ByteArrayOutputStream byteFileOutput = new ByteArrayOutputStream();
        OutputStreamWriter outputWriter = new OutputStreamWriter(byteFileOutput);
        BufferedWriter lastWriter = new BufferedWriter(outputWriter);
        int i = 0;
        for (Object[] ps : items)
        {
            i++;
            String pn = (String)ps[0];            
            String unit = ((String)ps[2]).trim();
            // Pipes are removed from the description because the pipe character separates fields.
            // Fields 0 to 2 of the word-wrapped result are read below, so the call must return at
            // least three parts.
            String ed = ((String)ps[3]).replaceAll("\\|", "").trim();
            String[] eds = ExportUtil.getWordWrapDescription(ed);
            String rv = (String)ps[4];
            // An empty revision is exported as "A".
            rv = (rv.equals(""))? "A" : rv;
            Date createdDate = (Date)ps[5];
            Date lastChangeDate = (Date)ps[6];
            String lastChangeDateString = stringFormat.format(lastChangeDate);
            String action = "";
            // A row with no created date is always reported as changed.
            if (createdDate == null)
            {
                action = "C";
            }
            else
            {
                // Created and last changed on the same day counts as added
                String createdDateString = stringFormat.format(createdDate);
                if (createdDateString.equals(lastChangeDateString))
                {
                    action = "A";
                }
                else
                {
                    action = "C";
                }
            }
            // A record reads BB<date>|<date>-1|index|MM/dd/yyyy|total|action|pn|three description
            // parts|UOM|rv. The index runs from 1 to items.size(), so with 3 rows the indexes are
            // 1, 2 and 3 of 3.
            lastWriter.write("BB" + lastChangeDateString);            //BB
            lastWriter.write("|" + lastChangeDateString + "-1");        //YYYYMMDD-1 
            lastWriter.write("|" + i);                                 //index 
            lastWriter.write("|" + format.format(lastChangeDate));    //change date 
            lastWriter.write("|" + items.size());                      //the num of parts to send
            lastWriter.write("|" + action);                            // A:added, C:changed
            lastWriter.write("|" + pn);                                // part number
            lastWriter.write("|" + eds[0]);                            // description
            lastWriter.write("|" + eds[1]);                            // description           
            lastWriter.write("|" + eds[2]);                            // description 
            lastWriter.write("|" + ExportUtil.getMappingUOM(unit));    // UOM 
            lastWriter.write("|" + rv);                                // revision

            lastWriter.write("\r\n");
        }
        // The buffered writer must be flushed before toByteArray, or text still held in its buffer
        // would be missing from the result.
        lastWriter.flush();
        byte[] result = byteFileOutput.toByteArray();
        outputWriter.close();
        lastWriter.close();
        return result;
    }
    /**
     * Renders one date's BOM rows in the same record layout as getPartData, with parent bn,
     * component pn, quantity and UOM, or returns null when nothing exists for that date.
     */
    private static byte[] getBOMData(String dataString,TreeMap<String, ArrayList<Object[]>> map) throws IOException
    {
        if (map == null)
        {
            return null;
        }
        ArrayList<Object[]> items = map.get(dataString);
        if (items == null)
        {
            return null;
        }
        
        ByteArrayOutputStream byteFileOutput = new ByteArrayOutputStream();
        OutputStreamWriter outputWriter = new OutputStreamWriter(byteFileOutput);
        BufferedWriter lastWriter = new BufferedWriter(outputWriter);
        int i = 0;
        for (Object[] bni : items)
        {
            i++;
            String bn = (String)bni[0];
            String bi = (String)bni[2];
            BigDecimal bq = (BigDecimal)bni[3];
            String pn = (String)bni[4];
            String unit = (String)bni[6];
            Date lastChangeDate = (Date)bni[8];
            String lastChangeDateString = stringFormat.format(lastChangeDate);
            lastWriter.write("BB" + lastChangeDateString);          //BB
            lastWriter.write("|" + lastChangeDateString + "-1");            //YYYYMMDD-1
            lastWriter.write("|" + i);                  //index
            lastWriter.write("|" + format.format(lastChangeDate));    //change date
            lastWriter.write("|" + items.size());                   //the num of BOM lines to send                        
            lastWriter.write("|" + bn);             //Parent
            lastWriter.write("|" + pn);                    //Component
            // bi is written twice, once in the index column and once in the item column.
            lastWriter.write("|" + bi);              //index
            // The quantity is formatted by ExportUtil.getNumberString with the argument 2.
            lastWriter.write("|" + ExportUtil.getNumberString(bq,2));               //Qty
            lastWriter.write("|" + ExportUtil.getMappingUOM(unit));             //UOM
            lastWriter.write("|" + bi);                   //Item
            lastWriter.write("\r\n");
        }
        lastWriter.flush();
        byte[] result = byteFileOutput.toByteArray();
        outputWriter.close();
        lastWriter.close();
        return result;
    }
    /**
     * Formats the default zone's raw offset, without daylight saving, as a GMT string; for example
     * +330 minutes gives hours 5 and minutes 30, so "GMT+05:30".
     */
    private static String getTimeZoneString(boolean shortStyle)
    {
        TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset() / (60 * 1000);
        // Integer division truncates toward zero, so -210 minutes gives hours -3 and minutes 30,
        // which becomes "-03" and "30".
        int hours= rawOffset / 60;
        int minutes= Math.abs(rawOffset) % 60;
        String hrStr = "";
        if (0<=Math.abs(hours) && Math.abs(hours) < 10)
        {
            if (hours<0)
            {
                hrStr = "-0" + Math.abs(hours);
            }
            else
            {
                hrStr = "0" + Math.abs(hours);
            }
        }
        else
        {
            hrStr = Integer.toString(hours);
        }
        String minStr = (minutes < 10) ? ("0" + Integer.toString(minutes)) : Integer.toString(minutes);
        if(shortStyle){
            // A "+" is added only for offsets that are not negative, because a negative hrStr
            // already carries its minus sign.
            return "GMT" + ((timeZone.getRawOffset() >= 0)? "+" : "") + hrStr  + ":" + minStr;
        }
        return "(GMT " + ((timeZone.getRawOffset() >= 0)? "+" : "") + hrStr + ":" + minStr + ") " + timeZone.getID() + ", " + timeZone.getDisplayName();
    }
    
    /**
     * Wraps the short offset in parentheses and adds a fixed zone name and label, whatever the
     * default zone really is.
     */
    private static String getTimeZoneString()
    {
        String gmt = ExportData.getTimeZoneString(true);
        return "(" + gmt + ") Asia/Shanghai , China Standard Time";
    }
    /**
     * Rebuilds chPNList as HTML, with one line per row giving the part number, a responsible user
     * and the description, and a total at the end. Empty or null input leaves the buffer
     * unchanged.
     */
    private static void chinesePN(ArrayList<Object[]> data)
    {
    	if (data != null && data.size() > 0)
        {
    		chPNList.delete(0,chPNList.capacity());
    		chPNList.append("+++++++++++++ Parts with chinese chars in Engieering description+++++++<br>");
    		String pn = "";
    		String origin = "";
    		String owner = "";
    		String luser = "";
    		String ed = "";
    		String user = "";
    		for (Object[] i:data)
    		{
    			pn = (String)i[0];
    			origin = (String)i[2];
    			owner = (String)i[3];
    			luser = (String)i[4];
    			ed = (String)i[5];
    			// Prefer origin, then owner, then last user
    			user=(origin == null || "".equals(origin.trim()))?(((owner == null || "".equals(owner.trim()))?luser:owner)):origin;
    			// The user is chosen as origin, then owner, then LUSER, and a blank value counts
    			// as missing; for example origin " " and owner "x" give "x".
    			chPNList.append(pn+"            "+user+"           "+ed+"<br>");
    		}
    		chPNList.append("<br><br>++++Total Records: "+data.size());
        }
    }
}
