/*
 * Keeps six string values in the record store "dt", one per record id from 1 to 6, written with
 * writeUTF and read back with readUTF. The constructor opens the store, or creates it.
 * HighScoreSave seeds the six defaults if no record has ever been added, then overwrites one
 * record. load copies the records into value1 to value6, or restores the defaults if the store is
 * empty. Both methods treat getNextRecordID() greater than 1 as the sign that the store has been
 * seeded.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class Recordstore {

	public RecordStore record_store;
	/**
	 * value1 to value6 start as the defaults seeded into records 1 to 6, and load replaces them
	 * with what those records hold.
	 */
	String value1 = "0";
	String value2 = "0";
	String value3 = "0";
	String value4 = "1";
	String value5 = "0";
	String value6 = "0";
	int first,second,third;
	String player_name;
	
	/**
	 * The true argument creates the store if it is absent; any failure from openRecordStore leaves
	 * through the constructor.
	 */
	public Recordstore() throws Exception {   
        
		record_store = RecordStore.openRecordStore("dt", true);          		      
    }
	/**
	 * Overwrites the id record with score_as_string; score is not used. On the first call the six
	 * defaults are added first, so that the id record exists to be overwritten.
	 */
	public void HighScoreSave(int score, String score_as_string , int id) throws Exception {
		 // The recursion stops after one level: once six records are added, the next id is 7, so
		 // the repeated call takes this branch. Example: id 3 on an empty store adds records 1 to
		 // 6, then overwrites record 3 with score_as_string.
		 if(record_store.getNextRecordID()>1)
         {
			 	System.out.println("third");
		 	 	ByteArrayOutputStream bOut = new ByteArrayOutputStream();       	
		 	 	DataOutputStream oOut = new DataOutputStream(bOut);
		 	 	oOut.writeUTF(score_as_string);
		 	 	oOut.flush();
		 	 	// The bytes are a two-byte length followed by modified UTF-8, which is the layout
		 	 	// readUTF in load expects.
		 	 	byte[] record = bOut.toByteArray();
		 	 	//records already exist, so overwrite the given one
		 	 	record_store.setRecord(id, record, 0,record.length);
           		 oOut.close();
           		 bOut.close();
           		
         }
		 else
		 {
			 System.out.println("adding.................");
		 		// The six records are added in order, so they get ids 1 to 6 and map to value1
		 		// through value6, which load reads back by id.
		 		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
			 	DataOutputStream oOut = new DataOutputStream(bOut);
			 	oOut.writeUTF(value1);
			 	oOut.flush();
			 	byte[] record = bOut.toByteArray();
		 	 	record_store.addRecord(record, 0, record.length);           		
		 	 	oOut.close();
		 	 	bOut.close();      
		 	 	ByteArrayOutputStream bOut1 = new ByteArrayOutputStream();
            	DataOutputStream oOut1 = new DataOutputStream(bOut1);
            	oOut1.writeUTF(value2);
            	oOut1.flush();
            	byte[] record1 = bOut1.toByteArray();
            	record_store.addRecord(record1, 0, record1.length);
            	oOut1.close();
            	bOut1.close();
            	ByteArrayOutputStream bOut2 = new ByteArrayOutputStream();
            	DataOutputStream oOut2 = new DataOutputStream(bOut2);
            	oOut2.writeUTF(value3);
               	oOut2.flush();
            	byte[] record2 = bOut2.toByteArray();
            	record_store.addRecord(record2, 0, record2.length);
            	oOut2.close();
            	bOut2.close();
            	ByteArrayOutputStream bOut3 = new ByteArrayOutputStream();
            	DataOutputStream oOut3 = new DataOutputStream(bOut3);
            	// value4 starts at "1" while the other five start at "0"; the same defaults are
            	// restored in load for an empty store.
            	oOut3.writeUTF(value4);
            	oOut3.flush();
            	byte[] record3 = bOut3.toByteArray();
            	record_store.addRecord(record3, 0, record3.length);
            	oOut3.close();
            	bOut3.close();
            	ByteArrayOutputStream bOut4 = new ByteArrayOutputStream();
            	DataOutputStream oOut4 = new DataOutputStream(bOut4);
            	oOut4.writeUTF(value5);
            	oOut4.flush();
            	byte[] record4 = bOut4.toByteArray();
            	record_store.addRecord(record4, 0, record4.length);
            	oOut4.close();
            	bOut4.close();
            	ByteArrayOutputStream bOut5 = new ByteArrayOutputStream();
            	DataOutputStream oOut5 = new DataOutputStream(bOut5);
            	oOut5.writeUTF(value6);
            	oOut5.flush();
            	byte[] record5 = bOut5.toByteArray();
            	record_store.addRecord(record5, 0, record5.length);
            	oOut5.close();
            	bOut5.close();
            	HighScoreSave(score, score_as_string, id);
         	}		    
		}
	
	    public void load()throws Exception {
	    	if(record_store.getNextRecordID()>1)
         {
	    	// Each id from 1 up to one below the next id is read. getRecord throws for an id whose
	    	// record was deleted, and that exception leaves load through its throws clause. Ids
	    	// above 6 are read but not stored.
	    	for(int i=1;i<record_store.getNextRecordID();i++)
                {
	    	ByteArrayInputStream bIn= new ByteArrayInputStream(record_store.getRecord(i));
       	 DataInputStream iIn = new DataInputStream(bIn);
         if(i==1)
         {
        	 value1 = iIn.readUTF();
         }
         if(i==2)
         {
        	 value2 = iIn.readUTF();
         }
         if(i==3)
         {
        	 value3 = iIn.readUTF();
         }
         if(i==4)
         {
        	 value4 = iIn.readUTF();
         }
         if(i==5)
         {
        	 value5 = iIn.readUTF();
         }
         if(i==6)
         {
        	 value6 = iIn.readUTF();
         }
	    }
		}
	    	else{
	    		 value1 = "0";
	    		 value2 = "0";
	    		 value3 = "0";
	    		 value4 = "1";
	    		 value5 = "0";
	    		 value6 = "0";
	    	}
   }
}
