/*
 * Checks the view model endpoints over stored characteristic values. saveViewModel takes an
 * aggregate id with charValues and answers the saved businessParams. findViewModelForRevise
 * answers the values stored for an aggregate id. Each test uses its own aggregate ids, 501 and 502
 * or 511 and 512, so its values do not meet another test's.
 */
package com.ai.bss.subscriber.controller;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class ViewModelControllerTest {

	@Autowired
	private MockMvc mockMvc;

	private ResultActions query(String url, String body) throws Exception {
		return mockMvc.perform(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(body))
				.andExpect(status().isOk());
	}

	/**
	 * Loads the view model for revision by aggregate id alone.
	 */
	private ResultActions load(long aggregateId) throws Exception {
		return query("/findViewModelForRevise", "{\"aggregateId\":" + aggregateId + "}");
	}

	@Test
	public void saveViewModelReplacesOnlyThatSubscribersValues() throws Exception {
		// The save's answer lists the values in the order sent.
		query("/saveViewModel", "{\"aggregateId\":501,\"charValues\":[{\"charSpecId\":1,\"value\":\"a\"},{\"charSpecId\":2,\"value\":\"b\"}]}")
				.andExpect(jsonPath("$.businessParams.charValues[*].value", contains("a", "b")));
		query("/saveViewModel", "{\"aggregateId\":502,\"charValues\":[{\"charSpecId\":1,\"value\":\"x\"}]}");
		// A second save for 501 replaces its whole set: afterwards 501 holds only spec 3 = c,
		// while 502 keeps its x.
		query("/saveViewModel", "{\"aggregateId\":501,\"charValues\":[{\"charSpecId\":3,\"value\":\"c\"}]}");
		load(501).andExpect(jsonPath("$.businessParams.charValues[*].charSpecId", contains(3)))
				.andExpect(jsonPath("$.businessParams.charValues[*].value", contains("c")));
		load(502).andExpect(jsonPath("$.businessParams.charValues[*].value", contains("x")));
	}

	@Test
	public void findViewModelForReviseAnswersTheStoredValues() throws Exception {
		query("/saveViewModel", "{\"aggregateId\":511,\"charValues\":[{\"charSpecId\":1,\"value\":\"a\"},{\"charSpecId\":2,\"value\":\"b\"}]}");
		// The answer carries the aggregate id back along with the values, in the order saved.
		load(511).andExpect(jsonPath("$.businessParams.aggregateId").value(511))
				.andExpect(jsonPath("$.businessParams.charValues[*].charSpecId", contains(1, 2)))
				.andExpect(jsonPath("$.businessParams.charValues[*].value", contains("a", "b")));
		// An aggregate with nothing stored answers an empty charValues list rather than no list.
		load(512).andExpect(jsonPath("$.businessParams.charValues", empty()));
	}
}
