package bb.access.dao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import bb.common.EquipmentVO;

/**
 * Three machines are added; one is read back by id, and the list is paged and counted.
 */
public class EquipmentDaoTest {

	@Test
	public void addsPagesAndCountsEquipment() throws Exception {
		EquipmentDao dao = new EquipmentDao(ManwoTestDatabase.account());
		for (int i = 1; i <= 3; i++) {
			EquipmentVO vo = new EquipmentVO();
			vo.setEquipmentId("EQ" + i);
			vo.setDescription("Press " + i);
			dao.addEquipment(vo);
		}
		assertEquals("Press 2", dao.getEquipmentById("EQ2").getDescription());
		// From row 0, at most 2 of the 3 machines.
		assertEquals(2, dao.findAllEquipments(0, 2).size());
		// An exact count, so it holds only while no other test adds equipment to bbmanwotest.
		assertEquals(3, dao.getAllEquipmentsCount());
	}
}
