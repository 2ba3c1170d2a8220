/*
 * Static helpers for order items. One refreshes an item's description from engineering part data
 * when the item comes from inventory, reading and writing bean properties by name through
 * ReflectUtil. The others copy default fields from a previous sales-order or RFQ item into a new
 * one.
 */
package bb.gui.swing;

import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.common.RequestForQuoteItemVO;
import bb.common.SalesOrderItemVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ReflectUtil;
import bb.gui.server.EngServerActionManager;

import java.math.BigDecimal;

public class OrderUtil {
	public static void restItemPartDescription( Object vo, Object item ) {
		// Uses "description" as the target property name.
		restItemPartDescription( vo, item, "description" );
	}

	/**
	 * set description value if the part comes from inventory.
	 * @param vo
	 * @param item
	 * @param descriptionProperty
	 */
	public static void restItemPartDescription( Object vo, Object item, String descriptionProperty ) {
		// Any failure, from reflection or the server, is shown to the user instead of thrown, so
		// callers carry on.
		try {
			if ( vo == null || item == null )
				return;

			// The language comes from the order object and the part fields from the item; if any
			// of the four is null, nothing changes.
			String language = (String) ReflectUtil.getObjectBeanValue( vo, "language" );
			String partNumber = (String) ReflectUtil.getObjectBeanValue( item, "partNumber" );
			String partType = (String) ReflectUtil.getObjectBeanValue( item, "partType" );
			String partFrom = (String) ReflectUtil.getObjectBeanValue( item, "partFrom" );

			if ( language == null || partNumber == null || partType == null || partFrom == null ) {
				return;
			}
			// Only items whose partFrom is exactly "INVENTORY" are updated.
			if ( partFrom.equals( "INVENTORY" ) == false )
				return;

			PartPK pk = new PartPK( partNumber, partType );
			PartBasicInfo partinfo = EngServerActionManager.getInstance().getPartBasicInfo( pk, language );

			// The description is written only when the item has that property, so items without it
			// are skipped quietly.
			if ( partinfo != null && ReflectUtil.ispropertyNameExist( item, descriptionProperty ) == true ) {
				ReflectUtil.setBeanValue( item, descriptionProperty, partinfo.getDescription() );
			}
		} catch ( Exception ex ) {
			ClientUtil.showException( ex );
		}
	}

	/**
	 * lastItem must be non-null; each listed field is set on targetItemVO from lastItem's value.
	 */
	public static void copySalesOrderItemDefaultValue( SalesOrderItemVO lastItem, SalesOrderItemVO targetItemVO ) throws ServerActionException {
		targetItemVO.setDeliveryDate( lastItem.getDeliveryDate() );
		targetItemVO.setDesiredDate( lastItem.getDesiredDate() );
		targetItemVO.setArriveDate( lastItem.getArriveDate() );
		// Rounded half up, so 0.12345 becomes 0.1235; a null tax rate throws here.
		targetItemVO.setTaxRate( lastItem.getTaxRate().setScale( 4, BigDecimal.ROUND_HALF_UP ) );
		targetItemVO.setDelayDays( lastItem.getDelayDays() );
		targetItemVO.setShipVia( lastItem.getShipVia() );
		targetItemVO.setOriginal( lastItem.getOriginal() );
	}

	/**
	 * Passes the four values from lastItem straight to targetItemVO's setters, with no rounding or
	 * null checks.
	 */
	public static void copyRFQItemDefaultValue( RequestForQuoteItemVO lastItem, RequestForQuoteItemVO targetItemVO ) {
		targetItemVO.setDateRequired( lastItem.getDateRequired() );
		targetItemVO.setDelay( lastItem.getDelay() );
		targetItemVO.setActual( lastItem.getActual() );
		targetItemVO.setOriginal( lastItem.getOriginal() );
	}

}
